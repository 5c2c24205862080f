/* Stand-in for the result-set library: writes a new XML result set, a file holding a <ResultSet>
 * element with one element per record. A reader of the set waits until the writer is closed. */
package org.cytato.common.searchservice.searchlibrary.rswriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementBase;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSLocator;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSResourceType;

public class RSXMLWriter {

	private static final Set<String> open = new HashSet<String>();

	private final File file;
	private final Writer out;

	private RSXMLWriter(File file) throws Exception {
		this.file = file;
		synchronized (open) { open.add(file.getPath()); }
		out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		out.write("<ResultSet>\n");
	}

	public static RSXMLWriter getRSXMLWriter() throws Exception {
		return new RSXMLWriter(File.createTempFile("resultset", ".xml").getAbsoluteFile());
	}

	public synchronized void addResults(ResultElementBase... results) throws Exception {
		for (ResultElementBase result : results) out.write(result.toXML() + "\n");
	}

	public void close() throws Exception {
		synchronized (this) {
			out.write("</ResultSet>\n");
			out.close();
		}
		synchronized (open) {
			open.remove(file.getPath());
			open.notifyAll();
		}
	}

	public RSLocator getRSLocator(RSResourceType type) { return new RSLocator(file.getPath()); }

	/** Waits until no writer of this process has the result set at the locator open. */
	public static void awaitClose(String locator) throws InterruptedException {
		synchronized (open) {
			while (open.contains(locator)) open.wait();
		}
	}
}
