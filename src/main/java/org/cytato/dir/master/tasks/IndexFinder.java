/*
 * Locates the finished full-text index of the handled collection by querying the information
 * system for index managers, and exposes that index's id through getIndexID. interact does
 * nothing, so the id is the handler's only result.
 */
package org.cytato.dir.master.tasks;

import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.common.core.contexts.GHNContext;
import org.cytato.common.core.informationsystem.client.AtomicCondition;
import org.cytato.common.core.informationsystem.client.ISClient;
import org.cytato.common.core.informationsystem.client.RPDocument;
import org.cytato.common.core.informationsystem.client.queries.WSResourceQuery;
import org.cytato.common.core.utils.handlers.CYTATOStatefulServiceHandler;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.state.Collection;

public class IndexFinder<COLLECTION extends Collection> extends CYTATOStatefulServiceHandler<COLLECTION> {

	protected final static String MANAGER_INDEX_NAME="FullTextIndexManagement";
	protected final static String INDEX_COLLECTIONID_RP_NAME="CollectionID";
	protected final static String INDEX_INDEXID_RP_NAME="indexID";
	protected final static String INDEX_HEADPARTITION_RP_NAME="IsHeadPartition";
	protected final static String INDEX_STATUS_RP_NAME="IndexStatus";
	protected final static String INDEX_STATUS_RP_VALUE="FINISHED";
	
	/**
	 * Null until findWSResources reads an indexID from a matching document. Each later match
	 * overwrites it, so the last readable document wins.
	 */
	private String indexID;
	
	@Override
	protected String getTargetPortTypeName() {
		return MANAGER_INDEX_NAME;
	}

	@Override
	protected List<RPDocument> findWSResources() throws Exception {
		
		// find the managers of finished full-text indices for the collection and keep the last index id found
		
		ISClient client = GHNContext.getImplementation(ISClient.class);
		WSResourceQuery managerQuery = client.getQuery(WSResourceQuery.class);
		// Matches resources of the manager service whose CollectionID equals the handled id and
		// whose IndexStatus is FINISHED.
		managerQuery.addAtomicConditions(
				new AtomicCondition("/gc:ServiceName", MANAGER_INDEX_NAME), 
				new AtomicCondition("/*[local-name() eq '"+INDEX_COLLECTIONID_RP_NAME+"']", getHandled().getID()),
				new AtomicCondition("/*[local-name() eq '"+INDEX_STATUS_RP_NAME+"']",INDEX_STATUS_RP_VALUE)
				);
			
		List<RPDocument> results =  client.execute(managerQuery, ServiceContext.getContext().getScope());
		for (RPDocument rpd : results)
			try {
				// A document whose evaluation throws, such as one with no indexID, is skipped and
				// leaves the previous id in place. With documents giving x and then y, the id is
				// y.
				indexID=rpd.evaluate("/"+INDEX_INDEXID_RP_NAME+"/text()").get(0);
			} catch (Exception tolerate){}
		return results;
	}

	@Override
	protected void interact(EndpointReferenceType epr) throws Exception {}

	
	public String getIndexID(){
		return indexID;
	}
}
