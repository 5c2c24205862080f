/* Stand-in for the result-set library: iterates over the records of an XML result set. */
package org.cytato.common.searchservice.searchlibrary.rsreader;

import java.util.Iterator;
import java.util.List;

import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementBase;

public class RSXMLIterator {

	private final Iterator<String> records;

	RSXMLIterator(List<String> records) { this.records = records.iterator(); }

	public boolean hasNext() { return records.hasNext(); }

	/** Returns a new element of the given class, filled from the next record. */
	public ResultElementBase next(Class<?> type) throws Exception {
		ResultElementBase element = (ResultElementBase) type.getDeclaredConstructor().newInstance();
		element.fromXML(records.next());
		return element;
	}
}
