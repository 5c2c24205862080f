/*
 * Checks that a collection set follows the lookups published in the information system. The
 * service's own set is built from the collections that have lookups. A SelfStager run replaces a
 * set's members with the current ones, stores the change, and removes the dropped collection's
 * resource.
 */
package org.cytato.dir.master.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.List;

import org.cytato.dir.master.Infrastructure;
import org.cytato.dir.master.contexts.MasterContext;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.state.CollectionSet;
import org.cytato.dir.master.state.CollectionSetHome;
import org.globus.wsrf.ResourceException;
import org.junit.Test;

public class SelfStagerTest {

	@Test
	public void theSetFollowsTheHeadPartitionLookups() throws Exception {
		Infrastructure.create();
		// All three collections are indexed but only a and b get lookups, so the service's set,
		// built on initialise, is expected to hold just those two.
		for (String id : new String[] { "a", "b", "c" }) Infrastructure.index(id, "apple " + id);
		Infrastructure.lookup("a", "a");
		Infrastructure.lookup("b", "b");
		ServiceContext.getContext().initialise();
		assertEquals(List.of("a", "b"), ((CollectionSet) MasterContext.getContext().getWSHome().find(ServiceContext.NAME)).getCollectionIDs());

		Infrastructure.createMaster("a");
		CollectionSet set = (CollectionSet) MasterContext.getContext().getWSHome().find();
		// ISClient rereads the is folder on every query, so deleting a's lookup file and adding
		// c's changes what the stager finds. The set must drop a and gain c, storage must keep
		// that change, and a's collection resource must be gone.
		new File(Infrastructure.folder, "is/lookup-a.xml").delete();
		Infrastructure.lookup("c", "c");
		new SelfStager(set).run();
		assertEquals(List.of("b", "c"), set.getCollectionIDs());
		assertEquals(List.of("b", "c"), ((CollectionSet) new CollectionSetHome().find(set.getID())).getCollectionIDs());
		try {
			MasterContext.getContext().getLocalHome().find("a");
			fail();
		} catch (ResourceException removed) {}
	}
}
