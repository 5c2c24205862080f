/* Stand-in for the container's persistence framework: stores a resource in a file and loads it
 * back, through the object streams that onStore and onLoad write and read. */
package org.cytato.common.core.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class FilePersistenceDelegate<R> {

	protected abstract void onStore(R resource, ObjectOutputStream oos) throws Exception;

	protected abstract void onLoad(R resource, ObjectInputStream ois) throws Exception;

	public void store(R resource, File file) throws Exception {
		file.getParentFile().mkdirs();
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file))) {
			onStore(resource, oos);
		}
	}

	public void load(R resource, File file) throws Exception {
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
			onLoad(resource, ois);
		}
	}
}
