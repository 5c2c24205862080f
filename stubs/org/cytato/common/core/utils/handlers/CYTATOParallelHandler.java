/* Stand-in for the container's handler framework: runs its handlers on threads of their own and
 * waits for all of them. In LAX mode it fails only when every handler failed. */
package org.cytato.common.core.utils.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CYTATOParallelHandler<T> extends CYTATOHandler<T> {

	public enum Mode { LAX }

	private final List<GCUBEIHandler<?>> handlers = new ArrayList<GCUBEIHandler<?>>();

	public CYTATOParallelHandler(Mode mode) {}

	public void addHandlers(GCUBEIHandler<?>[] handlers) { Collections.addAll(this.handlers, handlers); }

	@Override
	public void run() throws Exception {
		final List<Exception> failures = Collections.synchronizedList(new ArrayList<Exception>());
		List<Thread> threads = new ArrayList<Thread>();
		for (final GCUBEIHandler<?> handler : handlers) {
			Thread thread = new Thread(() -> {
				try { handler.run(); } catch (Exception e) {
					logger.warn("handler failed", e);
					failures.add(e);
				}
			});
			threads.add(thread);
			thread.start();
		}
		for (Thread thread : threads) thread.join();
		if (!handlers.isEmpty() && failures.size() == handlers.size())
			throw new Exception("all handlers have failed", failures.get(0));
	}
}
