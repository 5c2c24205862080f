package org.cytato.dir.master.fusion.results;

import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementGeneric;
import org.w3c.dom.Element;

/**
 * A result whose record can also be read as a DOM element.
 */
public class BaseResult extends ResultElementGeneric {

	private Element root;

	@Override
	public void fromXML(String string) throws Exception {
		super.fromXML(string);
		this.root = parse(string);
	}

	/**
	 * Returns the record as read.
	 */
	public Element getRoot() {
		return this.root;
	}
}
