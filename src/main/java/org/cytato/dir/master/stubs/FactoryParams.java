package org.cytato.dir.master.stubs;

/**
 * Parameters of a new collection set: the IDs of its collections.
 */
public class FactoryParams implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String[] collectionIDs;

	public String[] getCollectionIDs() { return collectionIDs; }

	public void setCollectionIDs(String[] collectionIDs) { this.collectionIDs = collectionIDs; }

}
