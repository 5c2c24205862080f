package org.cytato.dir.master.stubs;

/**
 * A collection's score with an estimate of the results to fetch from it.
 */
public class IExtendedCollectionRank extends ICollectionRank {

	private static final long serialVersionUID = 1L;

	public IExtendedCollectionRank() {}

	public IExtendedCollectionRank(long resultEstimate) {
		this.resultEstimate = resultEstimate;
	}

	private long resultEstimate;

	public long getResultEstimate() { return resultEstimate; }

	public void setResultEstimate(long resultEstimate) { this.resultEstimate = resultEstimate; }

}
