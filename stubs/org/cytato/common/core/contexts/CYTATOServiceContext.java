/* Stand-in for the container's service context: the service's name and scope, its default
 * exceptions, and its life cycle, which the host drives with initialise() and shutdown(). */
package org.cytato.common.core.contexts;

import java.util.ArrayList;
import java.util.List;

import org.cytato.common.core.contexts.service.Consumer;
import org.cytato.common.core.faults.CYTATOException;
import org.cytato.common.core.faults.CYTATOUnrecoverableException;
import org.cytato.common.core.scope.CYTATOScope;

public abstract class CYTATOServiceContext {

	/** The scope a service runs in unless the system property cytato.scope names another. */
	public static final String DEFAULT_SCOPE = "/cytato/dir";

	/** The event of the service's initialisation. */
	public static class RILifetimeEvent {}

	private CYTATOScope scope = CYTATOScope.getScope(System.getProperty("cytato.scope", DEFAULT_SCOPE));
	private boolean initialised;
	private final List<Consumer> consumers = new ArrayList<Consumer>();

	public abstract String getName();

	public CYTATOScope getScope() { return scope; }

	public void setScope(CYTATOScope scope) { this.scope = scope; }

	/** Security is not rebuilt: calls run with the service's own credentials. */
	public void useCallerCredentials() {}

	public CYTATOException getDefaultException(Throwable e) { return new CYTATOUnrecoverableException(e); }

	public CYTATOException getDefaultException(String message, Throwable e) { return new CYTATOUnrecoverableException(message, e); }

	/** Tells the consumer when the service is initialised, or at once if it already is. */
	public synchronized void subscribe(Consumer consumer) {
		if (initialised) consumer.onEvent(new RILifetimeEvent());
		else consumers.add(consumer);
	}

	public synchronized void initialise() throws Exception {
		if (initialised) return;
		onInitialisation();
		initialised = true;
		for (Consumer consumer : consumers) consumer.onEvent(new RILifetimeEvent());
		consumers.clear();
	}

	public synchronized void shutdown() throws Exception {
		if (!initialised) return;
		initialised = false;
		onShutdown();
	}

	protected void onInitialisation() throws Exception {}

	protected void onShutdown() throws Exception {}
}
