package org.cytato.dir.master.contexts;

import org.cytato.common.core.contexts.CYTATOServiceContext;
import org.cytato.common.core.utils.logging.CYTATOLog;
import org.cytato.dir.master.fusion.mergers.ConsistentMerger;
import org.cytato.dir.master.fusion.mergers.Merger;
import org.cytato.dir.master.fusion.mergers.RoundRobinMerger;
import org.cytato.dir.master.index.IndexManager;
import org.cytato.dir.master.index.JDBCManager;
import org.cytato.dir.master.index.JDBCManagerParams;
import org.cytato.dir.master.selection.rankers.CORIRanker;
import org.cytato.dir.master.selection.rankers.RandomRanker;
import org.cytato.dir.master.selection.rankers.Ranker;
import org.cytato.dir.master.state.CollectionSet;
import org.cytato.dir.master.state.CollectionSetHome;
import org.cytato.dir.master.stubs.FactoryParams;
import org.cytato.dir.master.tasks.SelfStager;
import org.globus.wsrf.ResourceException;

/**
 * The service's context: its name, its term index and its life cycle.
 */
public class ServiceContext extends CYTATOServiceContext {

	/** The service's name, which is also the key of its own collection set. */
	public static final String NAME = "DIRMaster";

	private static final ServiceContext context = new ServiceContext();

	protected final CYTATOLog logger = new CYTATOLog(this);

	private IndexManager<?, ?> indexManager;

	public static ServiceContext getContext() {
		return context;
	}

	@Override
	public String getName() {
		return NAME;
	}

	public IndexManager<?, ?> getIndexManager() {
		return indexManager;
	}

	/**
	 * Opens the term index, registers the processors and brings the service's own collection set
	 * into line with the index lookups in its scope.
	 */
	@Override
	protected void onInitialisation() throws Exception {
		MasterContext config = MasterContext.getContext();
		JDBCManager manager = new JDBCManager();
		manager.createIndex(new JDBCManagerParams((String) config.getProperty("indexName", true),
				(String) config.getProperty("indexDriverClassName", true), (String) config.getProperty("indexSignature", true),
				(String) config.getProperty("indexUserName", true), (String) config.getProperty("indexPassword", true)));
		indexManager = manager;

		// the processor registered last is tried first: the built-ins go in from the last resort
		// up, and the plugins deployed earlier after them
		Registry.register(Ranker.class, RandomRanker.class);
		Registry.register(Ranker.class, CORIRanker.class);
		Registry.register(Merger.class, RoundRobinMerger.class);
		Registry.register(Merger.class, ConsistentMerger.class);
		PluginManager.load();

		try {
			CollectionSetHome home = config.getWSHome();
			CollectionSet own;
			try {
				own = (CollectionSet) home.find(NAME);
			} catch (ResourceException notYetCreated) {
				own = (CollectionSet) home.create(NAME, new FactoryParams());
				own.store();
			}
			new SelfStager(own).run();
		} catch (Exception e) {
			logger.error("Could not stage the collection set of the service", e);
		}
	}

	/** Releases the term index, which keeps it for the next start. */
	@Override
	protected void onShutdown() throws Exception {
		indexManager.deleteIndex();
	}
}
