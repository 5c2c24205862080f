/* Stand-in for the container's WS resources: a keyed resource with a set of resource properties
 * (a list of values each) and the scopes it is published in. */
package org.cytato.common.core.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.common.core.contexts.CYTATOServiceContext;
import org.cytato.common.core.utils.logging.CYTATOLog;

public abstract class GCUBEWSResource {

	public static class ResourcePropertySet extends HashMap<String, List<Object>> {

		private static final long serialVersionUID = 1L;

		private final List<String> scope = Collections.synchronizedList(new ArrayList<String>());

		public List<String> getScope() { return scope; }
	}

	protected final CYTATOLog logger = new CYTATOLog(this);
	private final ResourcePropertySet properties = new ResourcePropertySet();
	private String id;
	private GCUBEWSHome home;

	void bind(String id, GCUBEWSHome home) {
		this.id = id;
		this.home = home;
		for (String name : getPropertyNames())
			properties.put(name, Collections.synchronizedList(new ArrayList<Object>()));
	}

	protected void initialise(Object... parameters) throws Exception {}

	public String[] getPropertyNames() { return new String[0]; }

	public String getID() { return id; }

	public ResourcePropertySet getResourcePropertySet() { return properties; }

	public EndpointReferenceType getEPR() { return new EndpointReferenceType(id); }

	public CYTATOServiceContext getServiceContext() { return home.getPortTypeContext().getServiceContext(); }

	public void store() throws Exception { home.store(this, id); }
}
