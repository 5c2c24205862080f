/*
 * Gives every port type the master service context. A listener subscribed in the constructor
 * points the logger at that context once the running instance is initialised, and each port-type
 * instance subscribes its own listener.
 */
package org.cytato.dir.master.porttypes;

import org.cytato.common.core.contexts.CYTATOServiceContext;
import org.cytato.common.core.contexts.service.Consumer;
import org.cytato.common.core.porttypes.CYTATOPortType;
import org.cytato.common.core.utils.logging.CYTATOLog;
import org.cytato.dir.master.contexts.ServiceContext;

/**
 * Defines the service context to be associated with this service
 */
public class BasePortType extends CYTATOPortType {

	protected final CYTATOLog logger = new CYTATOLog(this);
	
	public BasePortType() {
		getServiceContext().subscribe(new RIListener());
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected ServiceContext getServiceContext() {
		return ServiceContext.getContext();
	}
	
	
	class RIListener extends Consumer 
	{
		protected void onRIInitialised(CYTATOServiceContext.RILifetimeEvent event) 
		{
			logger.setContext(getServiceContext());
		}
	}
}
