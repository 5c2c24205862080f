package org.cytato.dir.master.state;

import org.cytato.common.core.contexts.CYTATOStatefulPortTypeContext;
import org.cytato.common.core.state.GCUBEWSHome;
import org.cytato.dir.master.contexts.MasterContext;

/**
 * Home for CollectionSet resources, bound to the master port-type context.
 */
public class CollectionSetHome extends GCUBEWSHome {

	@Override
	public CYTATOStatefulPortTypeContext getPortTypeContext() {
		return MasterContext.getContext();
	}

}
