/* Stand-in for the container's home of local resources. */
package org.cytato.common.core.state;

import org.cytato.common.core.contexts.CYTATOServiceContext;
import org.globus.wsrf.ResourceException;

public abstract class CYTATOLocalHome extends FileHome<CYTATOLocalResource> {

	public abstract CYTATOServiceContext getServiceContext();

	/** Initialises a new resource, which replaces one with the same id once it is initialised. */
	public CYTATOLocalResource create(String id, Object... parameters) throws Exception {
		CYTATOLocalResource resource = newResource(id);
		resource.initialise(id, parameters);
		put(id, resource);
		return resource;
	}

	public void remove(String id) throws ResourceException {
		find(id).onRemove();
		forget(id);
	}

	@Override
	protected void bind(CYTATOLocalResource resource, String id) { resource.bind(id, this); }
}
