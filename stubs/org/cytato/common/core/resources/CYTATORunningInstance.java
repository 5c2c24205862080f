/* Stand-in for the information-system's profile of a running instance of a service: its access
 * point lists an Endpoint element, with an EntryName, for each of its port types. */
package org.cytato.common.core.resources;

import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.common.core.informationsystem.client.ISClient;
import org.w3c.dom.Element;

public class CYTATORunningInstance {

	public class AccessPoint {

		/** Returns the endpoint of the named port type, or null if there is none. */
		public EndpointReferenceType getEndpoint(String name) throws Exception {
			List<String> addresses = ISClient.evaluate(profile, ".//Endpoint[@EntryName='" + name + "']");
			return addresses.isEmpty() ? null : new EndpointReferenceType(addresses.get(0).trim());
		}
	}

	private final Element profile;

	public CYTATORunningInstance(Element profile) { this.profile = profile; }

	public AccessPoint getAccessPoint() { return new AccessPoint(); }
}
