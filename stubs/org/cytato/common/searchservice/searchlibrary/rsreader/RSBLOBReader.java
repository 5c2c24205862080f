/* Stand-in for the result-set library: reads a BLOB result set, one file whose content is its one BLOB
 * (an empty file holds none). */
package org.cytato.common.searchservice.searchlibrary.rsreader;

import java.io.File;
import java.io.FileNotFoundException;

import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSLocator;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSResourceType;

public class RSBLOBReader {

	private final File file;

	private RSBLOBReader(File file) { this.file = file; }

	public static RSBLOBReader getRSBLOBReader(RSLocator locator) { return new RSBLOBReader(new File(locator.getLocator())); }

	/** The set is a local file already: this checks that it is there. */
	public RSBLOBReader makeLocal(RSResourceType type) throws Exception {
		if (!file.isFile()) throw new FileNotFoundException("no result set at " + file);
		return this;
	}

	public RSBLOBIterator getRSIterator() { return new RSBLOBIterator(file); }
}
