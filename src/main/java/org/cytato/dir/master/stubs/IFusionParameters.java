package org.cytato.dir.master.stubs;

/**
 * Parameters of a merge: the query, the number of results and the result sets to merge.
 */
public class IFusionParameters implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Object query;
	private int numberOfResults;
	private RSEntry[] RSEntries;

	public Object getQuery() { return query; }

	public void setQuery(Object query) { this.query = query; }

	public int getNumberOfResults() { return numberOfResults; }

	public void setNumberOfResults(int numberOfResults) { this.numberOfResults = numberOfResults; }

	public RSEntry[] getRSEntries() { return RSEntries; }

	public void setRSEntries(RSEntry[] RSEntries) { this.RSEntries = RSEntries; }

}
