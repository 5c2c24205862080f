/* Stand-in for the container's persistence of local resources: the base part has nothing to keep. */
package org.cytato.common.core.persistence;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.cytato.common.core.state.CYTATOLocalResource;

public class GCUBELRFilePersistenceDelegate<R extends CYTATOLocalResource> extends FilePersistenceDelegate<R> {

	@Override
	protected void onStore(R resource, ObjectOutputStream oos) throws Exception {}

	@Override
	protected void onLoad(R resource, ObjectInputStream ois) throws Exception {}
}
