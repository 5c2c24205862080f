/*
 * Reconciles a collection set with the head-partition full-text index lookups visible in the set's
 * scope. It adds a collection for each reported collection id that is not yet recorded, and
 * removes each recorded id that no lookup reports.
 */
package org.cytato.dir.master.tasks;

import java.util.ArrayList;
import java.util.List;

import org.cytato.common.core.contexts.GHNContext;
import org.cytato.common.core.informationsystem.client.AtomicCondition;
import org.cytato.common.core.informationsystem.client.ISClient;
import org.cytato.common.core.informationsystem.client.RPDocument;
import org.cytato.common.core.informationsystem.client.queries.WSResourceQuery;
import org.cytato.common.core.scope.CYTATOScope;
import org.cytato.common.core.utils.handlers.CYTATOHandler;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.state.CollectionSet;

public class SelfStager extends CYTATOHandler<CollectionSet> {

	public SelfStager(CollectionSet coll) {
		super(coll);
	}

	@Override
	public void run() throws Exception {
		logger.setContext(getHandled().getServiceContext());
		// The resource's first scope becomes the scope of the shared service context, which the
		// finder handlers use for their queries.
		CYTATOScope resourceScope=CYTATOScope.getScope(getHandled().getResourcePropertySet().getScope().get(0));
		ServiceContext.getContext().setScope(resourceScope);
		logger.trace("Harvesting full-text indices for resource "+getHandled().getID());
		ISClient client = GHNContext.getImplementation(ISClient.class);
		WSResourceQuery query = client.getQuery(WSResourceQuery.class);
		//get the full-text index lookups that are head partitions
		query.addAtomicConditions(
				new AtomicCondition("/gc:ServiceName", DescriptionFinder.FULLTEXT_INDEX_NAME),
				new AtomicCondition("/*[local-name() eq '"+DescriptionFinder.INDEX_HEADPARTITION_RP_NAME+"']","true")
				);

		List<RPDocument> resources = client.execute(query,resourceScope);
		
		List<String> toRemove=getHandled().getCollectionIDs();
		List<String> toAdd=new ArrayList<String>();
		// toRemove starts as every recorded id and loses each id that a lookup reports; reported
		// ids not yet recorded go to toAdd. With recorded a and b and reported b and c, a is
		// removed and c is added.
		for (RPDocument doc : resources){
			String collectionID = doc.evaluate("/"+DescriptionFinder.INDEX_COLLECTIONID_RP_NAME+"/text()").get(0);
			if (!toRemove.remove(collectionID))
				toAdd.add(collectionID);
		}
		if (toRemove.size()>0)
			getHandled().removeCollections(toRemove.toArray(new String[0]));
		if (toAdd.size()>0)
			getHandled().addCollections(toAdd.toArray(new String[0]));
		// The set is stored only when something changed.
		if (toRemove.size() > 0 || toAdd.size() > 0)
			getHandled().store();
	}

}
