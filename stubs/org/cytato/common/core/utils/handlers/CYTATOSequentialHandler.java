/* Stand-in for the container's handler framework: runs its handlers in order; a connector among
 * them gets its neighbours and connects them. */
package org.cytato.common.core.utils.handlers;

public class CYTATOSequentialHandler<T> extends CYTATOHandler<T> {

	private final GCUBEIHandler<?>[] handlers;

	public CYTATOSequentialHandler(GCUBEIHandler<?>[] handlers) { this.handlers = handlers; }

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void run() throws Exception {
		for (int i = 0; i < handlers.length; i++) {
			if (handlers[i] instanceof CYTATOHandlerConnector)
				((CYTATOHandlerConnector) handlers[i]).setNeighbours(i > 0 ? handlers[i - 1] : null, i + 1 < handlers.length ? handlers[i + 1] : null);
			handlers[i].run();
		}
	}
}
