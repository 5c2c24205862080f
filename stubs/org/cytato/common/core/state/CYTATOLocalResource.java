/* Stand-in for the container's local resources: a resource kept by the service alone, by id. */
package org.cytato.common.core.state;

import org.globus.wsrf.ResourceException;

public abstract class CYTATOLocalResource {

	private String id;
	private CYTATOLocalHome home;

	void bind(String id, CYTATOLocalHome home) {
		this.id = id;
		this.home = home;
	}

	protected void initialise(String id, Object... parameters) throws Exception { this.id = id; }

	public void onRemove() throws ResourceException {}

	public String getID() { return id; }

	public void store() throws Exception { home.store(this, id); }
}
