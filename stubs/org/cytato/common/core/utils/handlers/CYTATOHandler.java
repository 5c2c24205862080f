/* Stand-in for the container's handler framework: a named handler of an object, with a logger. */
package org.cytato.common.core.utils.handlers;

import org.cytato.common.core.utils.logging.CYTATOLog;

public abstract class CYTATOHandler<T> implements GCUBEIHandler<T> {

	protected final CYTATOLog logger = new CYTATOLog(this);
	private T handled;
	private String name;

	public CYTATOHandler() {}

	public CYTATOHandler(T handled) { this.handled = handled; }

	public T getHandled() { return handled; }

	public void setHandled(T handled) { this.handled = handled; }

	public String getName() { return name; }

	public void setName(String name) { this.name = name; }
}
