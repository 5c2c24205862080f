/* Stand-in for the container's resource homes: keeps the resources of one home, stores them as
 * files under the storage root through the configured persistence delegate and loads them back
 * when they are first found. The configuration names, for the home's class, its resourceClass
 * and its persistenceDelegate. */
package org.cytato.common.core.state;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.cytato.common.core.contexts.CYTATOStatefulPortTypeContext;
import org.cytato.common.core.contexts.GHNContext;
import org.cytato.common.core.persistence.FilePersistenceDelegate;
import org.globus.wsrf.ResourceException;

public abstract class FileHome<R> {

	private final Map<String, R> resources = new HashMap<String, R>();

	/** Gives a new resource its id and its home. */
	protected abstract void bind(R resource, String id);

	private Object instance(String setting) throws Exception {
		String name = getClass().getSimpleName() + "." + setting;
		String className = CYTATOStatefulPortTypeContext.getConfiguration().getProperty(name);
		if (className == null) throw new IllegalStateException("the configuration has no " + name);
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	@SuppressWarnings("unchecked")
	protected R newResource(String id) throws Exception {
		R resource = (R) instance("resourceClass");
		bind(resource, id);
		return resource;
	}

	@SuppressWarnings("unchecked")
	private FilePersistenceDelegate<R> delegate() throws Exception {
		return (FilePersistenceDelegate<R>) instance("persistenceDelegate");
	}

	private File file(String id) {
		File folder = new File(GHNContext.getContext().getStorageRoot(), "state" + File.separator + getClass().getSimpleName());
		return new File(folder, URLEncoder.encode(id, StandardCharsets.UTF_8));
	}

	public synchronized R find(String id) throws ResourceException {
		R resource = resources.get(id);
		if (resource != null) return resource;
		if (!file(id).isFile()) throw new ResourceException("no resource with key " + id);
		try {
			resource = newResource(id);
			delegate().load(resource, file(id));
		} catch (Exception e) {
			throw new ResourceException("could not load resource " + id, e);
		}
		resources.put(id, resource);
		return resource;
	}

	protected synchronized void put(String id, R resource) { resources.put(id, resource); }

	protected synchronized void forget(String id) {
		resources.remove(id);
		file(id).delete();
	}

	void store(R resource, String id) throws Exception { delegate().store(resource, file(id)); }
}
