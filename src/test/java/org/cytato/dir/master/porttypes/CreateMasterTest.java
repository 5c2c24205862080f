/*
 * Checks that creating a master set binds each known collection to the term statistics of its
 * index. It also checks that the set and its collections are stored and reload through fresh
 * homes, and that the index survives a restart of the service. The class setup indexes collection
 * a as two documents and b as one, and the assertions build on those counts. A second test feeds
 * hand-written statistics through the ingester. A third checks that creating a collection prefers
 * an existing lookup, and otherwise leaves exactly one lookup document for it in the information
 * system.
 */
package org.cytato.dir.master.porttypes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.cytato.common.core.informationsystem.client.AtomicCondition;
import org.cytato.common.core.informationsystem.client.ISClient;
import org.cytato.common.core.informationsystem.client.queries.WSResourceQuery;
import org.cytato.common.core.types.VOID;
import org.cytato.dir.master.Infrastructure;
import org.cytato.dir.master.contexts.MasterContext;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.index.DefaultTerm;
import org.cytato.dir.master.index.JDBCManager;
import org.cytato.dir.master.state.Collection;
import org.cytato.dir.master.state.CollectionHome;
import org.cytato.dir.master.state.CollectionSet;
import org.cytato.dir.master.state.CollectionSetHome;
import org.cytato.dir.master.tasks.DescriptionIngester;
import org.junit.BeforeClass;
import org.junit.Test;

public class CreateMasterTest {

	@BeforeClass
	public static void start() throws Exception {
		Infrastructure.start();
		Infrastructure.index("a", "Apple apple pear.", "pear plum");
		Infrastructure.index("b", "kiwi");
	}

	/**
	 * Reads a collection's terms from the JDBC index as "name docFrequency frequency" strings,
	 * sorted so that assertions do not depend on the order in which the index returns them.
	 */
	static List<String> terms(String collectionID) throws Exception {
		List<String> terms = new ArrayList<String>();
		for (DefaultTerm t : ((JDBCManager) ServiceContext.getContext().getIndexManager()).getTerms(collectionID))
			terms.add(t.getName() + " " + t.getStats().getDocFrequency() + " " + t.getStats().getFrequency());
		java.util.Collections.sort(terms);
		return terms;
	}

	static Collection collection(String id) throws Exception {
		return (Collection) MasterContext.getContext().getLocalHome().find(id);
	}

	@Test
	public void createMasterBindsEachCollectionToItsIndexStatistics() throws Exception {
		// The ID unknown was never indexed, so the created set is expected to hold only a and b.
		String key = Infrastructure.createMaster("a", "unknown", "b");
		assertArrayEquals(new String[] { "a", "b" }, new Master().getCollectionIDs(new VOID()).getArray());
		// Case and the trailing period are dropped: apple occurs twice in the first document only
		// (1 2), pear once in each document (2 2), and plum once in the second (1 1).
		assertEquals(List.of("apple 1 2", "pear 2 2", "plum 1 1"), terms("a"));
		assertEquals(2, collection("a").getNumberOfDocuments());
		assertEquals(3, collection("a").getNumberOfTerms());

		// stored: homes that load the set and the collection afresh find both
		assertEquals(List.of("a", "b"), ((CollectionSet) new CollectionSetHome().find(key)).getCollectionIDs());
		Collection reloaded = (Collection) new CollectionHome().find("a");
		assertEquals(2, reloaded.getNumberOfDocuments());
		assertEquals(3, reloaded.getNumberOfTerms());

		// the index outlives a restart of the service
		ServiceContext.getContext().shutdown();
		ServiceContext.getContext().initialise();
		assertEquals(3, terms("a").size());

		// With no IDs the new master set is empty, and Master is expected to report an empty array
		// rather than the previous set's IDs.
		Infrastructure.createMaster();
		assertEquals(0, new Master().getCollectionIDs(new VOID()).getArray().length);
	}

	@Test
	public void ingesterCountsTheTermsThatTheIndexTakes() throws Exception {
		Infrastructure.createMaster("b");
		DescriptionIngester<Collection> ingester = new DescriptionIngester<Collection>();
		ingester.setHandled(collection("b"));
		// This 60-character term is one the index is expected not to take: numberOfTerms must
		// count only the two terms it keeps, while numDocs is taken as 5.
		String tooLong = "x".repeat(60);
		ingester.setStatisticsAsStream(new ByteArrayInputStream(("<statistics><numDocs>5</numDocs>"
				+ "<term><t>fig</t><d>2</d><c>3</c></term><term><t>" + tooLong + "</t><d>1</d><c>1</c></term>"
				+ "<term><t>date</t><d>1</d><c>4</c></term></statistics>").getBytes()));
		ingester.run();
		assertEquals(5, collection("b").getNumberOfDocuments());
		assertEquals(2, collection("b").getNumberOfTerms());
		assertEquals(List.of("date 1 4", "fig 2 3"), terms("b"));
	}

	@Test
	public void finderTakesALiveLookupBeforeCreatingOneThroughTheFactory() throws Exception {
		Infrastructure.index("live", "one");
		Infrastructure.index("other", "w x y z");
		// Binds collection live to the lookup over other's index, so create is expected to return
		// other's four terms instead of live's single one.
		Infrastructure.lookup("live", "other");
		assertEquals(4, ((Collection) MasterContext.getContext().getLocalHome().create("live")).getNumberOfTerms());

		Infrastructure.index("fresh", "alpha beta");
		// fresh has no lookup, so create goes through the factory; afterwards exactly one
		// FullTextIndexLookup document for fresh must be visible in the service's scope.
		assertEquals(2, ((Collection) MasterContext.getContext().getLocalHome().create("fresh")).getNumberOfTerms());
		ISClient client = new ISClient();
		WSResourceQuery query = client.getQuery(WSResourceQuery.class);
		query.addAtomicConditions(new AtomicCondition("/gc:ServiceName", "FullTextIndexLookup"), new AtomicCondition("/CollectionID", "fresh"));
		assertEquals(1, client.execute(query, ServiceContext.getContext().getScope()).size());
	}
}
