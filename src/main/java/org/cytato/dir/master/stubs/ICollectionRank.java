/*
 * A serializable bean pairing a collection ID with a float score. With the no-argument
 * constructor, the ID is null and the score zero until the setters fill them.
 */
package org.cytato.dir.master.stubs;

/**
 * A collection's score in a ranking.
 */
public class ICollectionRank implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public ICollectionRank() {}

	public ICollectionRank(String collectionID, float score) {
		this.collectionID = collectionID;
		this.score = score;
	}

	private String collectionID;
	private float score;

	public String getCollectionID() { return collectionID; }

	public void setCollectionID(String collectionID) { this.collectionID = collectionID; }

	public float getScore() { return score; }

	public void setScore(float score) { this.score = score; }

}
