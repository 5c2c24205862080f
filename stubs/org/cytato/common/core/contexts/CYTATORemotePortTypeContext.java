/* Stand-in for the container's remote port-type context: calls are not secured, so a port is its own proxy. */
package org.cytato.common.core.contexts;

public class CYTATORemotePortTypeContext {

	public static <T> T getProxy(T port, CYTATOServiceContext context) { return port; }
}
