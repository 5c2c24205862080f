/*
 * Turns the incoming stub form of the fusion parameters into a FusionParameters. The query is
 * interned through its own adapter and the result count is copied across. For each RSEntry, a task
 * fetches the result set locally and stores the reader under the entry's collection ID. The tasks
 * run in parallel, and the reader map is attached to the parameters only after master.run()
 * returns.
 */
package org.cytato.dir.master.fusion.io;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.cytato.common.core.utils.handlers.CYTATOHandler;
import org.cytato.common.core.utils.handlers.GCUBEIHandler;
import org.cytato.common.core.utils.handlers.CYTATOParallelHandler;
import org.cytato.common.core.utils.logging.CYTATOLog;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSLocator;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSResourceLocalType;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSXMLReader;
import org.cytato.dir.master.ServiceInputAdapter;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.queries.Query;
import org.cytato.dir.master.stubs.IFusionParameters;
import org.cytato.dir.master.stubs.RSEntry;

public class FusionParametersAdapter extends IFusionParameters implements ServiceInputAdapter<FusionParameters>{

	private static final long serialVersionUID = 1L;
	private static CYTATOLog logger = new CYTATOLog(FusionParametersAdapter.class, ServiceContext.getContext());
	
	@SuppressWarnings("unchecked")
	@Override
	public FusionParameters intern() throws Exception {

		FusionParameters params = new FusionParameters();
		// The query stub must also be a ServiceInputAdapter, or this cast throws
		// ClassCastException.
		params.setQuery((Query)((ServiceInputAdapter)getQuery()).intern());
		params.setNumberOfResults(getNumberOfResults());

		// The map is synchronized because the handler tasks write to it concurrently.
		final Map<String, RSXMLReader> map = Collections.synchronizedMap(new HashMap<String, RSXMLReader>());
		
		// let's try to make the resultsets local in parallel..
		CYTATOParallelHandler<Object> master = new CYTATOParallelHandler<Object>(CYTATOParallelHandler.Mode.LAX);
		
		logger.trace("Localising resultsets in the background...");
		
		// One task is created per entry. Entries that share a collection ID overwrite each other's
		// reader, so only one reader per ID ends up in the map.
		for (final RSEntry entry : getRSEntries()){
			master.addHandlers(new GCUBEIHandler[]{new CYTATOHandler<Object>() {
				@Override
				public void run() throws Exception {
					// The requested result count is passed on to makeLocal together with a local
					// resource type.
					RSXMLReader reader = RSXMLReader.getRSXMLReader(new RSLocator(entry.getResultSetEPR())).makeLocal(new RSResourceLocalType() , FusionParametersAdapter.this.getNumberOfResults());
					map.put(entry.getCollectionID(), reader);
				}
			}});
		}

		master.run();
		
		params.setResultSets(map);
		return params;
		
	}
	
}
