/* Stand-in for the container's port-type context: its home of WS resources and the configuration
 * that the container's JNDI holds, read here from the classpath resource jndi-config.properties. */
package org.cytato.common.core.contexts;

import java.io.InputStream;
import java.util.Properties;

import org.cytato.common.core.state.GCUBEWSHome;

public abstract class CYTATOStatefulPortTypeContext {

	private static Properties configuration;

	public abstract GCUBEWSHome getWSHome();

	public abstract CYTATOServiceContext getServiceContext();

	/** Returns the configured value, or null; a required one that is missing throws. */
	public Object getProperty(String name, boolean... required) {
		String value = getConfiguration().getProperty(name);
		if (value == null && required.length > 0 && required[0])
			throw new IllegalStateException("the configuration has no " + name);
		return value;
	}

	public static synchronized Properties getConfiguration() {
		if (configuration == null) {
			Properties properties = new Properties();
			try (InputStream in = CYTATOStatefulPortTypeContext.class.getResourceAsStream("/jndi-config.properties")) {
				properties.load(in);
			} catch (Exception e) {
				throw new IllegalStateException("cannot read jndi-config.properties", e);
			}
			configuration = properties;
		}
		return configuration;
	}
}
