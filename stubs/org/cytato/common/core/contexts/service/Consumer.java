/* Stand-in for the container's event framework: a consumer of a service's lifetime events. */
package org.cytato.common.core.contexts.service;

import org.cytato.common.core.contexts.CYTATOServiceContext.RILifetimeEvent;

public abstract class Consumer {

	protected void onRIInitialised(RILifetimeEvent event) {}

	public void onEvent(RILifetimeEvent event) { onRIInitialised(event); }
}
