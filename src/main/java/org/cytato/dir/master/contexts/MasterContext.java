package org.cytato.dir.master.contexts;

import org.cytato.common.core.contexts.CYTATOStatefulPortTypeContext;
import org.cytato.dir.master.state.CollectionHome;
import org.cytato.dir.master.state.CollectionSetHome;

/**
 * The context of the Master port type: the homes of its collection sets and of their collections.
 */
public class MasterContext extends CYTATOStatefulPortTypeContext {

	private static final MasterContext context = new MasterContext();

	private final CollectionSetHome wsHome = new CollectionSetHome();
	private final CollectionHome localHome = new CollectionHome();

	public static MasterContext getContext() {
		return context;
	}

	@Override
	public CollectionSetHome getWSHome() {
		return wsHome;
	}

	public CollectionHome getLocalHome() {
		return localHome;
	}

	@Override
	public ServiceContext getServiceContext() {
		return ServiceContext.getContext();
	}
}
