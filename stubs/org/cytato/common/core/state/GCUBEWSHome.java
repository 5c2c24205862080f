/* Stand-in for the container's home of WS resources. find() returns the resource that the current
 * call addresses: the host names it with setCallTarget, as a SOAP call's address would. */
package org.cytato.common.core.state;

import java.util.UUID;

import org.cytato.common.core.contexts.CYTATOStatefulPortTypeContext;
import org.globus.wsrf.ResourceException;

public abstract class GCUBEWSHome extends FileHome<GCUBEWSResource> {

	private static volatile String callTarget;

	public static void setCallTarget(String key) { callTarget = key; }

	public abstract CYTATOStatefulPortTypeContext getPortTypeContext();

	public GCUBEWSResource create(Object... parameters) throws Exception {
		return create(UUID.randomUUID().toString(), parameters);
	}

	/** Creates a resource under the given key, in the scope of the service. */
	public GCUBEWSResource create(String key, Object... parameters) throws Exception {
		GCUBEWSResource resource = newResource(key);
		resource.getResourcePropertySet().getScope().add(getPortTypeContext().getServiceContext().getScope().toString());
		resource.initialise(parameters);
		put(key, resource);
		return resource;
	}

	public GCUBEWSResource find() throws ResourceException {
		if (callTarget == null) throw new ResourceException("the call addresses no resource");
		return find(callTarget);
	}

	@Override
	protected void bind(GCUBEWSResource resource, String key) { resource.bind(key, this); }
}
