/* Stand-in for the container's handler framework: a unit of work over a handled object. */
package org.cytato.common.core.utils.handlers;

public interface GCUBEIHandler<T> {

	public void run() throws Exception;
}
