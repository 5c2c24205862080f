/* Stand-in for the full-text index lookup service's messages: the endpoint of a new lookup. */
package org.cytato.indexmanagement.fulltextindexlookup.stubs;

import org.apache.axis.message.addressing.EndpointReferenceType;

public class CreateResourceResponse {

	private final EndpointReferenceType endpointReference;

	public CreateResourceResponse(EndpointReferenceType endpointReference) { this.endpointReference = endpointReference; }

	public EndpointReferenceType getEndpointReference() { return endpointReference; }
}
