/* Stand-in for the container's handler framework: interacts with the first live resource that
 * works, or else creates one through each factory in turn and interacts with it. */
package org.cytato.common.core.utils.handlers;

import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;

public abstract class CYTATOStagingServiceHandler<T> extends CYTATOStatefulServiceHandler<T> {

	protected abstract List<EndpointReferenceType> findFactories() throws Exception;

	protected abstract EndpointReferenceType createInstance(EndpointReferenceType factory) throws Exception;

	@Override
	public void run() throws Exception {
		if (interactWithResources()) return;
		Exception last = null;
		for (EndpointReferenceType factory : findFactories()) {
			try {
				interact(createInstance(factory));
				return;
			} catch (Exception e) {
				logger.warn("could not stage " + getTargetPortTypeName() + " through " + factory, e);
				last = e;
			}
		}
		throw new Exception("no " + getTargetPortTypeName() + " could be found or created", last);
	}
}
