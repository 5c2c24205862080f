/* Stand-in for the full-text index lookup's client locator. */
package org.cytato.indexmanagement.fulltextindexlookup.stubs.service;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.indexmanagement.fulltextindexlookup.stubs.FullTextIndexLookupPortType;

/**
 * Returns a lookup port built directly on the given endpoint, with no connection made.
 */
public class FullTextIndexLookupServiceAddressingLocator {

	public FullTextIndexLookupPortType getFullTextIndexLookupPortTypePort(EndpointReferenceType epr) {
		return new FullTextIndexLookupPortType(epr);
	}
}
