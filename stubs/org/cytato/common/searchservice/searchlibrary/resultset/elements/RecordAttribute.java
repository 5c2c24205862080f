/* Stand-in for the result-set library: a named value of a record. */
package org.cytato.common.searchservice.searchlibrary.resultset.elements;

public class RecordAttribute {

	private final String name;
	private String value;

	public RecordAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getAttrName() { return name; }

	public String getAttrValue() { return value; }

	public void setAttrValue(String value) { this.value = value; }
}
