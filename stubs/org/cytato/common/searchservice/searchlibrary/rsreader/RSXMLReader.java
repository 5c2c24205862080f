/* Stand-in for the result-set library: reads an XML result set from its file. */
package org.cytato.common.searchservice.searchlibrary.rsreader;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementBase;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSLocator;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSResourceType;
import org.cytato.common.searchservice.searchlibrary.rswriter.RSXMLWriter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RSXMLReader {

	private final String locator;
	private final List<String> records;

	private RSXMLReader(String locator, List<String> records) {
		this.locator = locator;
		this.records = records;
	}

	public static RSXMLReader getRSXMLReader(RSLocator locator) { return new RSXMLReader(locator.getLocator(), null); }

	/** Returns a local copy of at most max records of the set. */
	public RSXMLReader makeLocal(RSResourceType type, int max) throws Exception {
		List<String> records = records();
		return new RSXMLReader(locator, new ArrayList<String>(records.subList(0, Math.min(max, records.size()))));
	}

	public RSXMLIterator getRSIterator() throws Exception { return new RSXMLIterator(records()); }

	private List<String> records() throws Exception {
		if (records != null) return records;
		RSXMLWriter.awaitClose(locator);
		Element set = ResultElementBase.parse(Files.readString(Paths.get(locator)));
		List<String> records = new ArrayList<String>();
		for (Node child = set.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element) records.add(ResultElementBase.serialise(child));
		return records;
	}
}
