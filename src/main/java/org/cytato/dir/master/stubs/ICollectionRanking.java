/*
 * A serializable holder of a rank array. The constructor and setter store the array as given, and
 * it stays null with the no-argument constructor.
 */
package org.cytato.dir.master.stubs;

/**
 * A ranking of collections, best first.
 */
public class ICollectionRanking implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public ICollectionRanking() {}

	public ICollectionRanking(ICollectionRank[] ranks) {
		this.ranks = ranks;
	}

	private ICollectionRank[] ranks;

	public ICollectionRank[] getRanks() { return ranks; }

	public void setRanks(ICollectionRank[] ranks) { this.ranks = ranks; }

}
