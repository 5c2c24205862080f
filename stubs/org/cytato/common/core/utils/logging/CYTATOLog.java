/* Stand-in for the container's logging: a logger on java.util.logging, named after its owner's class. */
package org.cytato.common.core.utils.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.cytato.common.core.contexts.CYTATOServiceContext;

public class CYTATOLog {

	private final Logger logger;
	private String prefix = "";

	public CYTATOLog(Object owner) {
		logger = Logger.getLogger(owner instanceof Class ? ((Class<?>) owner).getName() : owner.getClass().getName());
	}

	public CYTATOLog(Object owner, CYTATOServiceContext context) {
		this(owner);
		setContext(context);
	}

	/** Prefixes the messages with the name of the service they come from. */
	public void setContext(CYTATOServiceContext context) { prefix = "[" + context.getName() + "] "; }

	public void trace(String message) { log(Level.FINER, message, null); }

	public void debug(String message) { log(Level.FINE, message, null); }

	public void info(String message) { log(Level.INFO, message, null); }

	public void warn(String message) { log(Level.WARNING, message, null); }

	public void warn(String message, Throwable e) { log(Level.WARNING, message, e); }

	public void error(String message, Throwable e) { log(Level.SEVERE, message, e); }

	private void log(Level level, String message, Throwable e) { logger.logp(level, logger.getName(), null, prefix + message, e); }
}
