/* Stand-in for the full-text index lookup factory: creates a lookup on a main index, that is on a
 * folder index/<indexID> of the infrastructure folder whose FINISHED FullTextIndexManagement
 * resource gives the collection, and publishes it as a head partition of that collection. */
package org.cytato.indexmanagement.fulltextindexlookup.stubs;

import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.common.core.informationsystem.client.AtomicCondition;
import org.cytato.common.core.informationsystem.client.ISClient;
import org.cytato.common.core.informationsystem.client.RPDocument;
import org.cytato.common.core.informationsystem.client.queries.WSResourceQuery;

public class FullTextIndexLookupFactoryPortType {

	public CreateResourceResponse createResource(CreateResource request) throws Exception {
		String indexID = request.getMainIndexID();
		if (indexID == null || !FullTextIndexLookupPortType.getIndexFolder(indexID).isDirectory())
			throw new Exception("there is no index " + indexID);
		ISClient client = new ISClient();
		WSResourceQuery query = client.getQuery(WSResourceQuery.class);
		query.addAtomicConditions(new AtomicCondition("/gc:ServiceName", "FullTextIndexManagement"),
				new AtomicCondition("/indexID", indexID), new AtomicCondition("/IndexStatus", "FINISHED"));
		List<RPDocument> managers = client.execute(query, ISClient.getServedScope());
		if (managers.isEmpty()) throw new Exception("index " + indexID + " is not finished");
		EndpointReferenceType lookup = new EndpointReferenceType(FullTextIndexLookupPortType.ADDRESS_PREFIX + indexID);
		ISClient.publish("FullTextIndexLookup", lookup, "CollectionID", managers.get(0).evaluate("/CollectionID/text()").get(0),
				"IsHeadPartition", "true");
		return new CreateResourceResponse(lookup);
	}
}
