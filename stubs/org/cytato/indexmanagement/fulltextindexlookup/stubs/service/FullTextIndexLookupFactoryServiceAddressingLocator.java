/* Stand-in for the full-text index lookup factory's client locator. */
package org.cytato.indexmanagement.fulltextindexlookup.stubs.service;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.indexmanagement.fulltextindexlookup.stubs.FullTextIndexLookupFactoryPortType;

/**
 * Checks only that the endpoint is non-null and then ignores it, whereas the real locator binds
 * its port to that endpoint.
 */
public class FullTextIndexLookupFactoryServiceAddressingLocator {

	public FullTextIndexLookupFactoryPortType getFullTextIndexLookupFactoryPortTypePort(EndpointReferenceType epr) throws Exception {
		if (epr == null) throw new Exception("the factory has no endpoint");
		return new FullTextIndexLookupFactoryPortType();
	}
}
