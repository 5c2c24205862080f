/* Stand-in for the information-system client: a condition that a path of a document has a node
 * with the given string value. */
package org.cytato.common.core.informationsystem.client;

public class AtomicCondition {

	private final String path;
	private final String value;

	public AtomicCondition(String path, String value) {
		this.path = path;
		this.value = value;
	}

	public String getPath() { return path; }

	public String getValue() { return value; }
}
