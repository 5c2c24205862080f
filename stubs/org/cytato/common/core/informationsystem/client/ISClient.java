/* Stand-in for the information-system client. The documents are the *.xml files in the folder is/
 * of the infrastructure folder (system property cytato.infrastructure, default stubs/infrastructure),
 * plus those published while the process runs. A document matches a query when its root element
 * has the query's name and, for each condition, the condition's path (made relative to the root
 * element, prefix gc bound to NAMESPACE) has a node whose string value is the condition's value.
 * Only the configured scope (system property cytato.scope) is served. */
package org.cytato.common.core.informationsystem.client;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.common.core.contexts.CYTATOServiceContext;
import org.cytato.common.core.informationsystem.client.queries.GCUBERIQuery;
import org.cytato.common.core.informationsystem.client.queries.ISQuery;
import org.cytato.common.core.informationsystem.client.queries.WSResourceQuery;
import org.cytato.common.core.resources.CYTATORunningInstance;
import org.cytato.common.core.scope.CYTATOScope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ISClient {

	public static final String NAMESPACE = "http://cytato.org/namespaces/common/core";

	private static final List<Element> published = Collections.synchronizedList(new ArrayList<Element>());

	public static File getInfrastructureFolder() {
		return new File(System.getProperty("cytato.infrastructure", "stubs/infrastructure"));
	}

	public static CYTATOScope getServedScope() {
		return CYTATOScope.getScope(System.getProperty("cytato.scope", CYTATOServiceContext.DEFAULT_SCOPE));
	}

	public <Q extends ISQuery> Q getQuery(Class<Q> type) throws Exception {
		return type.getDeclaredConstructor().newInstance();
	}

	public List<RPDocument> execute(WSResourceQuery query, CYTATOScope scope) throws Exception {
		List<RPDocument> documents = new ArrayList<RPDocument>();
		for (Element root : find(query, scope)) documents.add(new RPDocument(root));
		return documents;
	}

	public List<CYTATORunningInstance> execute(GCUBERIQuery query, CYTATOScope scope) throws Exception {
		List<CYTATORunningInstance> instances = new ArrayList<CYTATORunningInstance>();
		for (Element root : find(query, scope)) instances.add(new CYTATORunningInstance(root));
		return instances;
	}

	/** Publishes the document of a WS resource: its service, its address and its properties, given as name, value pairs. */
	public static void publish(String serviceName, EndpointReferenceType epr, String... properties) throws Exception {
		Document document = builder().newDocument();
		Element root = document.createElementNS(null, "WSResource");
		document.appendChild(root);
		root.appendChild(document.createElementNS(NAMESPACE, "gc:ServiceName")).setTextContent(serviceName);
		root.appendChild(document.createElementNS(NAMESPACE, "gc:Address")).setTextContent(epr.getAddress());
		for (int i = 0; i + 1 < properties.length; i += 2)
			root.appendChild(document.createElementNS(null, properties[i])).setTextContent(properties[i + 1]);
		published.add(root);
	}

	private List<Element> find(ISQuery query, CYTATOScope scope) throws Exception {
		List<Element> documents = new ArrayList<Element>();
		if (!getServedScope().equals(scope)) return documents;
		File[] files = new File(getInfrastructureFolder(), "is").listFiles((folder, name) -> name.endsWith(".xml"));
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) documents.add(builder().parse(file).getDocumentElement());
		}
		documents.addAll(published);
		List<Element> matches = new ArrayList<Element>();
		search: for (Element root : documents) {
			if (!root.getLocalName().equals(query.getRootName())) continue;
			for (AtomicCondition condition : query.getAtomicConditions())
				if (!evaluate(root, condition.getPath()).contains(condition.getValue())) continue search;
			matches.add(root);
		}
		return matches;
	}

	private static DocumentBuilderFactory builder;

	private static synchronized javax.xml.parsers.DocumentBuilder builder() throws Exception {
		if (builder == null) {
			builder = DocumentBuilderFactory.newInstance();
			builder.setNamespaceAware(true);
		}
		return builder.newDocumentBuilder();
	}

	/** Returns the string values of the nodes at the path, evaluated with the element as context. */
	public static List<String> evaluate(Element context, String path) throws Exception {
		String relative = path.startsWith("//") ? "." + path : path.startsWith("/") ? path.substring(1) : path;
		XPath xpath = new net.sf.saxon.xpath.XPathFactoryImpl().newXPath();
		xpath.setNamespaceContext(new NamespaceContext() {
			public String getNamespaceURI(String prefix) { return "gc".equals(prefix) ? NAMESPACE : ""; }
			public String getPrefix(String uri) { return null; }
			public Iterator<String> getPrefixes(String uri) { return null; }
		});
		NodeList nodes = (NodeList) xpath.evaluate(relative, context, XPathConstants.NODESET);
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < nodes.getLength(); i++) values.add(nodes.item(i).getTextContent());
		return values;
	}
}
