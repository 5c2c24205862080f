package org.cytato.dir.master.contexts;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.cytato.common.core.contexts.GHNContext;
import org.cytato.common.core.utils.logging.CYTATOLog;
import org.cytato.dir.master.fusion.mergers.Merger;
import org.cytato.dir.master.selection.rankers.Ranker;

/**
 * Deploys plugins: jars that list their processors in META-INF/services/ under the name of the
 * processor type (Ranker or Merger). Deployed jars are kept under the storage root and loaded again
 * when the service starts.
 */
public class PluginManager {

	private static final CYTATOLog logger = new CYTATOLog(PluginManager.class);

	private static final Class<?>[] PROCESSOR_TYPES = { Ranker.class, Merger.class };

	/**
	 * Saves the plugin read from the stream and registers its processors.
	 */
	public static synchronized void deploy(InputStream plugin) throws Exception {
		File folder = getFolder();
		File jar = new File(folder, String.format("plugin%05d.jar", folder.list().length));
		try (InputStream in = plugin) {
			Files.copy(in, jar.toPath());
		}
		try {
			register(jar);
		} catch (Exception e) {
			jar.delete();
			throw e;
		}
		logger.info("Deployed plugin " + jar.getName());
	}

	/**
	 * Registers the processors of the plugins deployed earlier, the newest last.
	 */
	static synchronized void load() {
		File[] jars = getFolder().listFiles();
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				register(jar);
			} catch (Exception e) {
				logger.warn("Could not load plugin " + jar.getName(), e);
			}
		}
	}

	private static void register(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, PluginManager.class.getClassLoader());
		try (JarFile file = new JarFile(jar)) {
			for (Class<?> type : PROCESSOR_TYPES) {
				JarEntry services = file.getJarEntry("META-INF/services/" + type.getName());
				if (services == null) continue;
				BufferedReader reader = new BufferedReader(new InputStreamReader(file.getInputStream(services), StandardCharsets.UTF_8));
				for (String line; (line = reader.readLine()) != null;) {
					String name = line.replaceAll("#.*", "").trim();
					if (!name.isEmpty()) Registry.register(type, Class.forName(name, true, loader).asSubclass(type));
				}
			}
		}
	}

	private static File getFolder() {
		File folder = new File(GHNContext.getContext().getStorageRoot(), "plugins");
		folder.mkdirs();
		return folder;
	}
}
