package org.cytato.dir.master.index;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * An abstraction for a Manager that can be used for the
 * loading, processing and maintenance of a Term Index
 * 
 * @param <TERM> the final type of the terms that this index contains
 */
public interface IndexManager<TERM extends Term<TERMSTATS>, TERMSTATS extends TermStats> {

	/**
	 * Create an index for the given name. The fields required for 
	 * an index creation should be included implicitly in the first parameter.
	 * <br>
	 * This is a bootstrapping method and as such should be called firstly
	 * 
	 * An implementation may choose if the index wil be created if it is absent, but it
	 * should not spawn several index if this method is invoked many times.
	 * 
	 * Also, an implementation is allowed to throw an exception if incorect 
	 * object type is provided or not enough information is supplied.
	 * 
	 * @param params an appropriate instance of the parameters required for the creation of the index
	 * @throws Exception any implementation specific exception
	 * 
	 */
	public void createIndex(IndexCreationParameters params) throws Exception;
	
	/**
	 * Adds a new term (or its statistics) to the specific collection.
	 * @param collectionID the collection ID
	 * @param t the new or updated {@link Term}
	 * @throws Exception
	 */
	public void addTerm(String collectionID, TERM t) throws Exception;
	
	/**
	 * Returns the terms of a given collection
	 * @param collectionID
	 * @throws Exception
	 */
	public List<TERM> getTerms(String collectionID) throws Exception;
	
  /**
   * Removes all the terms (i.e. the entire index) for a specific collection ID
   * @param collectionID
   */
	public void removeTerms(String collectionID) throws Exception;
	
  /**
   * Returns the postings for a specific term. The returned mapping
   * specifies for each collectionID (only for requested collections), 
   * the corresponding {@link TermStats}
   * @param termName
   * @param collectionIDs
   * @throws Exception
   */
	public Map<String, TERMSTATS> getPostings(String termName, Collection<String> collectionIDs) throws Exception;
	
	/**
	 * Deletes the index
	 * 
	 * @throws Exception any implementation specific exception
	 */
	public void deleteIndex() throws Exception;
}
