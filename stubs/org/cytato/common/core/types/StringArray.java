/* Stand-in for the container's types: a message holding an array of strings. */
package org.cytato.common.core.types;

public class StringArray implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String[] array;

	public StringArray(String[] array) { this.array = array; }

	public String[] getArray() { return array; }
}
