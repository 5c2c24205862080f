/* Stand-in for the container's handler framework: passes what one handler produced to the next. */
package org.cytato.common.core.utils.handlers;

public abstract class CYTATOHandlerConnector<T, P, N> extends CYTATOHandler<T> {

	private P previous;
	private N next;

	public P getPrevious() { return previous; }

	public N getNext() { return next; }

	void setNeighbours(P previous, N next) {
		this.previous = previous;
		this.next = next;
	}

	public abstract void connect() throws Exception;

	@Override
	public void run() throws Exception { connect(); }
}
