package org.cytato.dir.master.index;

/**
 * An abstraction for a Term that can be used for different types of indices. Any TERM of type {@link Term}
 * must have:
 *  + a content part (the word itself)
 *  + any statistics about this word
 *  
 * This is an open solution and it may contain more information in the implementations
 */
public interface Term<TS extends TermStats> {

	/**
	 * Sets the term name
	 * @param name
	 */
	public void setName(String name);

	/**
	 * Returns the term name
	 */
	public String getName();

	/**
	 * Sets the {@link TermStats}
	 * @param termStats
	 */
	public void setStats(TS termStats);
	
	/**
	 * Returns the {@link TermStats}
	 * @return the {@link TermStats}
	 */
	public TS getStats();
}
