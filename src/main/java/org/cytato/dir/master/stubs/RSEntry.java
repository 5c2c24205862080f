/*
 * A serializable bean naming a collection and its result set locator as strings; Host's merge
 * command fills it by splitting collectionID=locator.
 */
package org.cytato.dir.master.stubs;

/**
 * A collection's result set, by its locator.
 */
public class RSEntry implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String collectionID;
	private String resultSetEPR;

	public String getCollectionID() { return collectionID; }

	public void setCollectionID(String collectionID) { this.collectionID = collectionID; }

	public String getResultSetEPR() { return resultSetEPR; }

	public void setResultSetEPR(String resultSetEPR) { this.resultSetEPR = resultSetEPR; }

}
