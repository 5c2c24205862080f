/*
 * Home for collection resources that ties them to the service-wide context returned by
 * ServiceContext.
 */
package org.cytato.dir.master.state;

import org.cytato.common.core.contexts.CYTATOServiceContext;
import org.cytato.common.core.state.CYTATOLocalHome;
import org.cytato.dir.master.contexts.ServiceContext;

public class CollectionHome extends CYTATOLocalHome{
	
	@Override
	public CYTATOServiceContext getServiceContext() {
		return ServiceContext.getContext();
	}

}
