package org.cytato.dir.master;

/**
 * A service input type that converts itself into the internal type it stands for.
 */
public interface ServiceInputAdapter<T> {

	public T intern() throws Exception;

}
