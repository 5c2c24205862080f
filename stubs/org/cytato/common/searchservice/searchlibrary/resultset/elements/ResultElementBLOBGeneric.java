/* Stand-in for the result-set library: the one element of a BLOB result set, its content. */
package org.cytato.common.searchservice.searchlibrary.resultset.elements;

import java.io.InputStream;

public class ResultElementBLOBGeneric {

	private final InputStream content;

	public ResultElementBLOBGeneric(InputStream content) { this.content = content; }

	public InputStream getContentOfBLOB() { return content; }
}
