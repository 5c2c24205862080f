package org.cytato.dir.master;

/**
 * An internal type that converts itself into the service output type it stands for.
 */
public interface ServiceOutputAdapter<T> {

	public T extern() throws Exception;

}
