/* Stand-in for the container's persistence of WS resources: the base part keeps the resource's scope. */
package org.cytato.common.core.persistence;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.cytato.common.core.state.GCUBEWSResource;

public class GCUBEWSFilePersistenceDelegate<R extends GCUBEWSResource> extends FilePersistenceDelegate<R> {

	@Override
	protected void onStore(R resource, ObjectOutputStream oos) throws Exception {
		oos.writeObject(new ArrayList<String>(resource.getResourcePropertySet().getScope()));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onLoad(R resource, ObjectInputStream ois) throws Exception {
		resource.getResourcePropertySet().getScope().addAll((List<String>) ois.readObject());
	}
}
