package org.cytato.dir.master.index;

/**
 * The minimum information required for the creation of an index are 
 * described in this interface
 */
public interface IndexCreationParameters {

	/**
	 * Returns the name of the index
	 * @return the name of the index
	 */
	public String getIndexName();
}
