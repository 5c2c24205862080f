/* Stand-in for the container's handler framework: finds the resources of a remote service and
 * interacts with the first one that works. Finding none is no failure. */
package org.cytato.common.core.utils.handlers;

import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.common.core.informationsystem.client.RPDocument;

public abstract class CYTATOStatefulServiceHandler<T> extends CYTATOHandler<T> {

	protected abstract String getTargetPortTypeName();

	protected abstract List<RPDocument> findWSResources() throws Exception;

	protected abstract void interact(EndpointReferenceType epr) throws Exception;

	@Override
	public void run() throws Exception { interactWithResources(); }

	/** Returns whether an interaction with a resource that was found worked. */
	protected boolean interactWithResources() throws Exception {
		for (RPDocument resource : findWSResources()) {
			try {
				interact(resource.getEndpoint());
				return true;
			} catch (Exception e) {
				logger.warn("could not interact with " + getTargetPortTypeName() + " at " + resource.getEndpoint(), e);
			}
		}
		return false;
	}
}
