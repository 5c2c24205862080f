/*
 * Pairs a collection ID with its score, sorts in descending score order, and converts itself to
 * the service-stub form for replies.
 */
package org.cytato.dir.master.selection.io;

import org.cytato.dir.master.ServiceOutputAdapter;
import org.cytato.dir.master.stubs.ICollectionRank;

public class CollectionRank implements Comparable<CollectionRank>, ServiceOutputAdapter<ICollectionRank> {
	
	String collectionID;
	float score;
	
	public CollectionRank() {}
	
	public CollectionRank(String collectionID, float score) { 
		this.setCollectionID(collectionID); 	
		this.setScore(score);
	}
	
	public String getCollectionID() { return this.collectionID; }

	public void setCollectionID(String collectionID) { this.collectionID = collectionID; }

	public float getScore() { return this.score; }
	
	public void setScore(float score) { this.score = score; }
	
	/**
	 * The comparison is reversed so that Collections.sort puts the highest score first, which the
	 * CORI ranker relies on; equal scores, and NaN against any score, compare as 0.
	 */
	@Override
	public int compareTo(CollectionRank entry) {
		if(this.getScore() < entry.getScore()) return 1;
		if(this.getScore() > entry.getScore()) return -1;
		return 0;
	}

	@Override
	public ICollectionRank extern() throws Exception {
		return new ICollectionRank(this.getCollectionID(), this.getScore());
	}

}
