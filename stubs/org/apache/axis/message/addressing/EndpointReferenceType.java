/* Stand-in for Axis' WS-Addressing type: an endpoint reference reduced to its address. */
package org.apache.axis.message.addressing;

public class EndpointReferenceType implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final String address;

	public EndpointReferenceType(String address) { this.address = address; }

	public String getAddress() { return address; }

	@Override
	public String toString() { return address; }
}
