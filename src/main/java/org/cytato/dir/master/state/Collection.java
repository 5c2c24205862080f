/*
 * Keeps per-collection statistics, a document count and a term count, and fills them during
 * initialisation by running a sequential handler built for this collection. The handler chains a
 * finder that obtains the full-text index statistics for this collection's id, a connector that
 * passes the finder's stream on, and an ingester that parses that stream into the index manager
 * and sets both counts here.
 */
package org.cytato.dir.master.state;

import org.cytato.common.core.state.CYTATOLocalResource;
import org.cytato.common.core.utils.handlers.CYTATOHandler;
import org.cytato.common.core.utils.handlers.CYTATOHandlerConnector;
import org.cytato.common.core.utils.handlers.GCUBEIHandler;
import org.cytato.common.core.utils.handlers.CYTATOSequentialHandler;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.tasks.DescriptionFinder;
import org.cytato.dir.master.tasks.DescriptionIngester;
import org.globus.wsrf.ResourceException;

public class Collection extends CYTATOLocalResource {
	
	private long numberOfDocuments;
	private long numberOfTerms;

	@Override
	protected void initialise(String id,Object ... parameters) throws Exception {
		super.initialise(id,parameters);
		// The handler is named after the service context and run before initialise returns.
		CYTATOHandler<?> handler=getInitialisationHandler();
		handler.setName(ServiceContext.getContext().getName());
		handler.run();
	}
	
	@Override
	public void onRemove() throws ResourceException {
		super.onRemove();
	}
	
	public long getNumberOfDocuments(){
		return numberOfDocuments;
	}
	
	public void setNumberOfDocuments(long num){
		numberOfDocuments=num;
	}
	
	public long getNumberOfTerms(){
		return numberOfTerms;
	}

	public void setNumberOfTerms(long num){
		numberOfTerms = num;
	}

	@SuppressWarnings("unchecked")
	protected CYTATOHandler<?> getInitialisationHandler(){
		// bind the collection to the full-text index
		DescriptionFinder<Collection> descriptionFinder =new DescriptionFinder<Collection>(); 
		descriptionFinder.setHandled(this);
		DescriptionIngester<Collection> descriptionIngester =new DescriptionIngester<Collection>(); 
		descriptionIngester.setHandled(this);
		// The connector must sit between finder and ingester in the array, because it reads the
		// stream from the handler before it and sets it on the handler after it.
		CYTATOHandlerConnector connector = new CYTATOHandlerConnector<Collection, DescriptionFinder<Collection>, DescriptionIngester<Collection>>(){ // passes the statistics found by the finder on to the ingester
			
			@Override
			public void connect() throws Exception {
				getNext().setStatisticsAsStream(getPrevious().getStatisticsAsStream());
			}
		
		};

		return new CYTATOSequentialHandler<Collection>(new GCUBEIHandler[]{descriptionFinder,connector,descriptionIngester}); 
	}
	
	/**
	 * Has the same contract as getInitialisationHandler, but its handler's run does nothing, so
	 * initialising with it leaves both counts untouched.
	 */
	protected CYTATOHandler<?> getDummyInitialisationHandler(){
		return new CYTATOHandler<Collection>(){
				
			@Override
			public void run() {
				// do nothing
			}
		};
	}

}
