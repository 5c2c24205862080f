/* Stand-in for the information-system client: the published document of a WS resource, whose
 * gc:Address is its endpoint. */
package org.cytato.common.core.informationsystem.client;

import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.w3c.dom.Element;

public class RPDocument {

	private final Element root;

	RPDocument(Element root) { this.root = root; }

	/** Returns the string values of the nodes at the path, taken from the document's root element. */
	public List<String> evaluate(String path) throws Exception { return ISClient.evaluate(root, path); }

	public EndpointReferenceType getEndpoint() throws Exception {
		return new EndpointReferenceType(evaluate("gc:Address").get(0));
	}
}
