package org.cytato.dir.master.stubs;

/**
 * Distributes a number of results over the collections of a ranking.
 */
public class IResultDistributionCriterion implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int numberOfResults;

	public int getNumberOfResults() { return numberOfResults; }

	public void setNumberOfResults(int numberOfResults) { this.numberOfResults = numberOfResults; }

}
