/* Stand-in for the container's node context: the node's storage root, from the system property
 * cytato.storage (default: the folder storage), and the implementations of client interfaces. */
package org.cytato.common.core.contexts;

import java.io.File;

public class GHNContext {

	private static final GHNContext context = new GHNContext();

	public static GHNContext getContext() { return context; }

	public String getStorageRoot() {
		File root = new File(System.getProperty("cytato.storage", "storage")).getAbsoluteFile();
		root.mkdirs();
		return root.getPath();
	}

	public static <T> T getImplementation(Class<T> type) throws Exception {
		return type.getDeclaredConstructor().newInstance();
	}
}
