/* Stand-in for the full-text index lookup service's messages: creates a lookup on a main index. */
package org.cytato.indexmanagement.fulltextindexlookup.stubs;

public class CreateResource {

	private String mainIndexID;

	public String getMainIndexID() { return mainIndexID; }

	public void setMainIndexID(String mainIndexID) { this.mainIndexID = mainIndexID; }
}
