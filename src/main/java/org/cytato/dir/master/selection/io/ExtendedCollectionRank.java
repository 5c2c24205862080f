/*
 * Adds an estimated number of results to a collection rank and carries it into the extended
 * service-stub form when the rank is sent out.
 */
package org.cytato.dir.master.selection.io;

import org.cytato.dir.master.stubs.ICollectionRank;
import org.cytato.dir.master.stubs.IExtendedCollectionRank;

public class ExtendedCollectionRank  extends CollectionRank {

	/**
	 * Stays 1 when the no-argument constructor is used and no setter is called.
	 */
	long resultEstimate = 1;
	
	public ExtendedCollectionRank() {}
	
	public ExtendedCollectionRank(String collectionID, float score, int resultEstimate) {
		super(collectionID, score);
		this.setResultEstimate(resultEstimate);
	}

	public long getResultEstimate() { return this.resultEstimate; }

	public void setResultEstimate(long numberOfResults) { this.resultEstimate = numberOfResults; }
	
	@Override
	public ICollectionRank extern() throws Exception {
		// The estimate goes in through the stub constructor, and the ID and score are set
		// afterwards, so the reply keeps all three values.
		IExtendedCollectionRank rank = new IExtendedCollectionRank(this.getResultEstimate());
		rank.setCollectionID(this.getCollectionID());
		rank.setScore(this.getScore());
		return rank;
	}
	
}
