/*
 * Exercises Master.addCollection on a temporary infrastructure with two indexed collections:
 * adding a new one, an unindexed one, one already in the set, and one to a set that does not
 * exist.
 */
package org.cytato.dir.master.porttypes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.cytato.common.core.faults.CYTATOFault;
import org.cytato.common.core.state.GCUBEWSHome;
import org.cytato.common.core.types.VOID;
import org.cytato.dir.master.Infrastructure;
import org.cytato.dir.master.contexts.MasterContext;
import org.cytato.dir.master.state.Collection;
import org.cytato.dir.master.state.CollectionSet;
import org.cytato.dir.master.state.CollectionSetHome;
import org.junit.Test;

public class AddCollectionTest {

	@Test
	public void addCollectionBindsAndRecordsTheCollectionOnce() throws Exception {
		Infrastructure.start();
		Infrastructure.index("a", "apple");
		Infrastructure.index("b", "pear plum");
		String key = Infrastructure.createMaster("a");
		Master master = new Master();
		master.addCollection("b");
		// The unindexed collection raises no fault and is not listed afterwards.
		master.addCollection("unknown");
		assertArrayEquals(new String[] { "a", "b" }, master.getCollectionIDs(new VOID()).getArray());
		// Checks the stored collection set, not just the port type's answer.
		assertArrayEquals(new Object[] { "a", "b" }, ((CollectionSet) new CollectionSetHome().find(key)).getCollectionIDs().toArray());

		// already in the set: not bound again
		Infrastructure.write("index/idx-b/more.txt", "kiwi");
		master.addCollection("b");
		// Two terms are pear and plum; kiwi would make three if the index were read again.
		assertEquals(2, ((Collection) MasterContext.getContext().getLocalHome().find("b")).getNumberOfTerms());
		assertArrayEquals(new String[] { "a", "b" }, master.getCollectionIDs(new VOID()).getArray());

		// The call target names no set, so adding faults with a "Could not add collection"
		// message.
		GCUBEWSHome.setCallTarget("no-such-set");
		try {
			master.addCollection("b");
			fail();
		} catch (CYTATOFault fault) {
			assertTrue(fault.getMessage(), fault.getMessage().startsWith("Could not add collection"));
		}
	}
}
