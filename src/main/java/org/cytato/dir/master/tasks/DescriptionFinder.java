/*
 * Obtains the statistics of the full-text index for the handled collection as a stream, acting as
 * a staging handler that targets the index lookup port type. It queries the information system for
 * a head-partition lookup already bound to the collection id. findFactories gathers lookup factory
 * endpoints in scope, and createInstance builds a new lookup from such an endpoint over the
 * collection's finished index, which it locates with IndexFinder. interact asks the chosen lookup
 * for statistics and keeps the first blob of the returned result set as the stream that
 * getStatisticsAsStream returns.
 */
package org.cytato.dir.master.tasks;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.common.core.contexts.CYTATORemotePortTypeContext;
import org.cytato.common.core.contexts.GHNContext;
import org.cytato.common.core.informationsystem.client.AtomicCondition;
import org.cytato.common.core.informationsystem.client.ISClient;
import org.cytato.common.core.informationsystem.client.RPDocument;
import org.cytato.common.core.informationsystem.client.queries.GCUBERIQuery;
import org.cytato.common.core.informationsystem.client.queries.WSResourceQuery;
import org.cytato.common.core.resources.CYTATORunningInstance;
import org.cytato.common.core.utils.handlers.CYTATOStagingServiceHandler;
import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementBLOBGeneric;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSLocator;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSResourceLocalType;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSBLOBIterator;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSBLOBReader;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.state.Collection;
import org.cytato.indexmanagement.fulltextindexlookup.stubs.CreateResource;
import org.cytato.indexmanagement.fulltextindexlookup.stubs.CreateStatistics;
import org.cytato.indexmanagement.fulltextindexlookup.stubs.FullTextIndexLookupFactoryPortType;
import org.cytato.indexmanagement.fulltextindexlookup.stubs.FullTextIndexLookupPortType;
import org.cytato.indexmanagement.fulltextindexlookup.stubs.service.FullTextIndexLookupFactoryServiceAddressingLocator;
import org.cytato.indexmanagement.fulltextindexlookup.stubs.service.FullTextIndexLookupServiceAddressingLocator;

public class DescriptionFinder<T extends Collection> extends CYTATOStagingServiceHandler<T> {

	/**
	 * These names serve as the service name in queries and as the port type to target. SelfStager
	 * reuses these constants for its own query.
	 */
	protected final static String FULLTEXT_INDEX_NAME="FullTextIndexLookup";
	protected final static String FACTORY_NAME="cytato/indexmanagement/fulltextindexlookup/FullTextIndexLookupFactory";
	protected final static String INDEX_COLLECTIONID_RP_NAME="CollectionID";
	protected final static String INDEX_HEADPARTITION_RP_NAME="IsHeadPartition";
	
	/**
	 * Set only by interact and read through getStatisticsAsStream by the connector in Collection.
	 * It is null until interact succeeds.
	 */
	InputStream stream;
	
	@Override
	protected String getTargetPortTypeName() {
		return FULLTEXT_INDEX_NAME;
	}

	@Override
	protected List<RPDocument> findWSResources() throws Exception {
		// find any live full-text index instance corresponding to the collection
		
		ISClient client = GHNContext.getImplementation(ISClient.class);
		WSResourceQuery query = client.getQuery(WSResourceQuery.class);
		// All three conditions must match: the service is the lookup, its CollectionID property
		// equals the handled collection's id, and it is a head partition. The scope comes from the
		// shared service context.
		query.addAtomicConditions(
				new AtomicCondition("/gc:ServiceName", FULLTEXT_INDEX_NAME), 
				new AtomicCondition("/*[local-name() eq '"+INDEX_COLLECTIONID_RP_NAME+"']", getHandled().getID()),
				new AtomicCondition("/*[local-name() eq '"+INDEX_HEADPARTITION_RP_NAME+"']","true")
				);
		
		return client.execute(query, ServiceContext.getContext().getScope());
	}

	@Override
	protected List<EndpointReferenceType> findFactories() throws Exception {
		
		List<EndpointReferenceType> eprs =new ArrayList<EndpointReferenceType>();
		
		ISClient client = GHNContext.getImplementation(ISClient.class);
		GCUBERIQuery lookupQuery = client.getQuery(GCUBERIQuery.class);
		lookupQuery.addAtomicConditions(new AtomicCondition("//ServiceName", FULLTEXT_INDEX_NAME));
		
		// Each running instance of the lookup service contributes the endpoint of its factory, so
		// the list is empty when no instance runs in scope.
		for (CYTATORunningInstance instance : client.execute(lookupQuery, ServiceContext.getContext().getScope()))
			eprs.add(instance.getAccessPoint().getEndpoint(FACTORY_NAME));
		return eprs;
	}


	@Override
	protected EndpointReferenceType createInstance(EndpointReferenceType epr)
			throws Exception {
		// create a lookup instance on the index of the collection
		
		IndexFinder<Collection> indexFinder = new IndexFinder<Collection>();
		indexFinder.setHandled(getHandled());
		indexFinder.run();
		
		FullTextIndexLookupFactoryPortType factory=
				new FullTextIndexLookupFactoryServiceAddressingLocator().getFullTextIndexLookupFactoryPortTypePort(epr);
		// The factory and lookup stubs are wrapped in proxies bound to the service context before
		// any remote call.
		factory = CYTATORemotePortTypeContext.getProxy(factory, ServiceContext.getContext());
		CreateResource cr = new CreateResource();
		cr.setMainIndexID(indexFinder.getIndexID());
		return factory.createResource(cr).getEndpointReference();
	}

	@Override
	protected void interact(EndpointReferenceType epr) throws Exception {
		
		// get a copy of the index statistics into the local iterator
		
		FullTextIndexLookupPortType lookup = new FullTextIndexLookupServiceAddressingLocator().getFullTextIndexLookupPortTypePort(epr);
		lookup = CYTATORemotePortTypeContext.getProxy(lookup, ServiceContext.getContext());
		String resultSetEPR = lookup.createStatistics(new CreateStatistics());
		RSBLOBIterator iterator = RSBLOBReader.getRSBLOBReader(new RSLocator(resultSetEPR)).makeLocal(new RSResourceLocalType()).getRSIterator();
		ResultElementBLOBGeneric blob =null;
		// The loop reads until next yields a non-null blob or the result set ends. If it ends
		// without one, the exception below is thrown and stream keeps its previous value.
		while (blob==null && iterator.hasNext())
			blob = iterator.next(ResultElementBLOBGeneric.class);
		
		if (blob == null) throw new Exception("Invalid statistics from Index services: no payload");
		
		stream = blob.getContentOfBLOB();		
	}
	
	public InputStream getStatisticsAsStream(){
		return stream;
	}

}
