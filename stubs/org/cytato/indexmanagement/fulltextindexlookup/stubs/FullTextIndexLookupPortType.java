/* Stand-in for a full-text index lookup. Its address is ADDRESS_PREFIX and the ID of its index, the
 * folder index/<indexID> of the infrastructure folder, whose files are plain-text documents. */
package org.cytato.indexmanagement.fulltextindexlookup.stubs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.common.core.informationsystem.client.ISClient;

public class FullTextIndexLookupPortType {

	public static final String ADDRESS_PREFIX = "ftlookup:";

	private final EndpointReferenceType epr;

	public FullTextIndexLookupPortType(EndpointReferenceType epr) { this.epr = epr; }

	static File getIndexFolder(String indexID) {
		return new File(ISClient.getInfrastructureFolder(), "index" + File.separator + indexID);
	}

	/**
	 * Counts the documents of the index and, for each term (a lower-cased word), the documents that
	 * hold it (d) and its occurrences (c); returns the locator of a BLOB result set holding
	 * &lt;statistics&gt;&lt;numDocs&gt;..&lt;/numDocs&gt;&lt;term&gt;&lt;t&gt;..&lt;/t&gt;&lt;d&gt;..&lt;/d&gt;&lt;c&gt;..&lt;/c&gt;&lt;/term&gt;...&lt;/statistics&gt;
	 */
	public String createStatistics(CreateStatistics request) throws Exception {
		if (!epr.getAddress().startsWith(ADDRESS_PREFIX)) throw new Exception(epr + " is not a lookup");
		File[] documents = getIndexFolder(epr.getAddress().substring(ADDRESS_PREFIX.length())).listFiles(File::isFile);
		if (documents == null) throw new Exception("the index of " + epr + " is gone");
		Arrays.sort(documents);
		Map<String, int[]> terms = new TreeMap<String, int[]>();
		for (File document : documents) {
			Set<String> seen = new HashSet<String>();
			for (String word : Files.readString(document.toPath()).toLowerCase().split("[^\\p{L}\\p{N}]+")) {
				if (word.isEmpty()) continue;
				int[] counts = terms.computeIfAbsent(word, w -> new int[2]);
				if (seen.add(word)) counts[0]++;
				counts[1]++;
			}
		}
		StringBuilder xml = new StringBuilder("<statistics><numDocs>" + documents.length + "</numDocs>");
		for (Map.Entry<String, int[]> term : terms.entrySet())
			xml.append("<term><t>" + term.getKey() + "</t><d>" + term.getValue()[0] + "</d><c>" + term.getValue()[1] + "</c></term>");
		File blob = File.createTempFile("statistics", ".blob");
		Files.writeString(blob.toPath(), xml.append("</statistics>"), StandardCharsets.UTF_8);
		return blob.getPath();
	}
}
