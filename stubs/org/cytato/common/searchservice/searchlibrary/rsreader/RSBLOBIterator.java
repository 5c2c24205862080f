/* Stand-in for the result-set library: iterates over the BLOB of a BLOB result set. */
package org.cytato.common.searchservice.searchlibrary.rsreader;

import java.io.File;
import java.io.FileInputStream;

import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementBLOBGeneric;

public class RSBLOBIterator {

	private final File file;
	private boolean read;

	RSBLOBIterator(File file) { this.file = file; }

	public boolean hasNext() { return !read && file.length() > 0; }

	public ResultElementBLOBGeneric next(Class<?> type) throws Exception {
		read = true;
		return new ResultElementBLOBGeneric(new FileInputStream(file));
	}
}
