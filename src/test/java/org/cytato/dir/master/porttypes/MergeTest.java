/*
 * Exercises Master.merge and ConsistentMerger over result sets drawn from collections a (two
 * documents) and b (three). Results that carry term statistics are rescored from the set's index
 * statistics, normalised by an ideal score, and cut to the requested number. Results without
 * statistics are interleaved round robin, and a collection outside the set makes merge fail with a
 * fault. The params helper turns alternating collection ID and result-set EPR arguments into
 * fusion parameters, and read drains the returned locator into ranked results.
 */
package org.cytato.dir.master.porttypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.cytato.common.core.faults.CYTATOFault;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSLocator;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSXMLIterator;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSXMLReader;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSResourceWSRFType;
import org.cytato.dir.master.Infrastructure;
import org.cytato.dir.master.contexts.MasterContext;
import org.cytato.dir.master.fusion.io.FusionParameters;
import org.cytato.dir.master.fusion.io.FusionParametersAdapter;
import org.cytato.dir.master.fusion.mergers.ConsistentMerger;
import org.cytato.dir.master.fusion.results.RankedResult;
import org.cytato.dir.master.queries.DefaultQueryAdapter;
import org.cytato.dir.master.state.CollectionSet;
import org.cytato.dir.master.stubs.FactoryParams;
import org.cytato.dir.master.stubs.IQueryTerm;
import org.cytato.dir.master.stubs.RSEntry;
import org.junit.BeforeClass;
import org.junit.Test;

public class MergeTest {

	@BeforeClass
	public static void start() throws Exception {
		Infrastructure.start();
		Infrastructure.index("a", "apple pear", "apple");
		Infrastructure.index("b", "pear", "pear plum", "plum");
		Infrastructure.createMaster("a", "b");
	}

	/**
	 * Entries must come in pairs of collection ID then EPR; an odd count throws
	 * ArrayIndexOutOfBoundsException when it reads the last entry's partner.
	 */
	static FusionParametersAdapter params(int numberOfResults, String... entries) {
		FusionParametersAdapter params = new FusionParametersAdapter();
		DefaultQueryAdapter query = new DefaultQueryAdapter();
		query.setTerms(new IQueryTerm[0]);
		params.setQuery(query);
		params.setNumberOfResults(numberOfResults);
		List<RSEntry> rsEntries = new ArrayList<RSEntry>();
		for (int i = 0; i < entries.length; i += 2) {
			RSEntry entry = new RSEntry();
			entry.setCollectionID(entries[i]);
			entry.setResultSetEPR(entries[i + 1]);
			rsEntries.add(entry);
		}
		params.setRSEntries(rsEntries.toArray(new RSEntry[0]));
		return params;
	}

	/**
	 * Iterates the result set at the locator until it is exhausted, deserialising each element as
	 * a RankedResult in the order the merge wrote them.
	 */
	static List<RankedResult> read(String locator) throws Exception {
		List<RankedResult> results = new ArrayList<RankedResult>();
		RSXMLIterator iterator = RSXMLReader.getRSXMLReader(new RSLocator(locator)).getRSIterator();
		while (iterator.hasNext()) results.add((RankedResult) iterator.next(RankedResult.class));
		return results;
	}

	@Test
	public void mergeRescoresFullResultsConsistently() throws Exception {
		String a = Infrastructure.resultSet("a", Infrastructure.record("r1", "a", "0.9", 4, "apple:2"),
				Infrastructure.record("r2", "a", "0.8", 5, "pear:1", "Apple:1"));
		String b = Infrastructure.resultSet("b", Infrastructure.record("r3", "b", "0.1", 2, "pear:2"));
		List<RankedResult> merged = read(new Master().merge(params(2, "a", a, "b", b)));

		// 5 documents; apple in 2 of them, pear in 3; the highest tf of apple is 2/4, of pear 2/2
		double apple = Math.log(5 / 2.0), pear = Math.log(5 / 3.0), ideal = 0.5 * apple + 1.0 * pear;
		// Worked: apple's idf is ln 2.5 ≈ 0.916, pear's is ln(5/3) ≈ 0.511, and the ideal is ≈
		// 0.969. That makes r3 ≈ 0.527 and r1 ≈ 0.473, while r2 (tf 1/5 per term) falls below
		// both, so the cut to two keeps r3 then r1.
		assertEquals(2, merged.size());
		assertEquals("r3", merged.get(0).getRoot().getAttribute("id"));
		assertEquals(pear / ideal, merged.get(0).getScore(), 1e-5);
		assertEquals("r1", merged.get(1).getRoot().getAttribute("id"));
		assertEquals(0.5 * apple / ideal, merged.get(1).getScore(), 1e-5);
		// The rewritten record must equal the original with only its score replaced, formatted as
		// Float.toString gives it.
		assertEquals(Infrastructure.record("r1", "a", Float.toString(merged.get(1).getScore()), 4, "apple:2"), merged.get(1).toXML());
	}

	@Test
	public void aSecondMergeOnTheSameMergerUsesOnlyItsOwnSetsStatistics() throws Exception {
		CollectionSet ab = (CollectionSet) MasterContext.getContext().getWSHome().find();
		FactoryParams onlyA = new FactoryParams();
		onlyA.setCollectionIDs(new String[] {"a"});
		// A second set holding only a is created through the factory, so the same merger runs once
		// against ab and then against a.
		CollectionSet a = (CollectionSet) MasterContext.getContext().getWSHome().find(new Factory().createMaster(onlyA).getAddress());
		ConsistentMerger<FusionParameters> merger = new ConsistentMerger<FusionParameters>();
		merger.merge(params(2, "a", Infrastructure.resultSet("a1", Infrastructure.record("r1", "a", "1", 2, "pear:2"))).intern(), ab);
		String second = Infrastructure.resultSet("a2", Infrastructure.record("r2", "a", "1", 4, "apple:2"),
				Infrastructure.record("r3", "a", "1", 5, "pear:1"));
		// If the first merge's highest pear tf (2/2) carried over, the ideal would be 1·ln 2 and
		// r3 would score 0.2. The expected 1.0 needs the maxima to come from this merge alone, and
		// apple's idf of ln(2/2) = 0 leaves r2 at 0.
		List<RankedResult> merged = read(merger.merge(params(2, "a", second).intern(), a).getRSLocator(new RSResourceWSRFType()).getLocator());

		// in a's 2 documents apple's idf is 0: pear's result alone reaches the ideal score
		assertEquals("r3", merged.get(0).getRoot().getAttribute("id"));
		assertEquals(1.0, merged.get(0).getScore(), 1e-5);
		assertEquals(0.0, merged.get(1).getScore(), 1e-5);
	}

	@Test
	public void resultsWithoutStatisticsAreMergedRoundRobin() throws Exception {
		String a = Infrastructure.resultSet("plainA", Infrastructure.record("x1", "a", "3", null),
				Infrastructure.record("x2", "a", "2", null), Infrastructure.record("x3", "a", "1", null));
		String b = Infrastructure.resultSet("plainB", Infrastructure.record("y1", "b", "3", null));
		List<String> ids = new ArrayList<String>();
		for (RankedResult result : read(new Master().merge(params(3, "a", a, "b", b))))
			ids.add(result.getRoot().getAttribute("id"));
		// Without statistics nothing is rescored: the first round takes the head of each set (x1
		// and y1, in either order), the second round takes x2, and the cut to three stops there.
		assertEquals(3, ids.size());
		assertEquals(Set.of("x1", "y1"), Set.copyOf(ids.subList(0, 2)));
		assertEquals("x2", ids.get(2));
	}

	@Test
	public void aCollectionOutsideTheSetIsRefused() throws Exception {
		// z was never put in the set, so merge must throw a fault whose message ends with the
		// reason and has no part reading null.
		String a = Infrastructure.resultSet("z", Infrastructure.record("z1", "z", "1", 1, "kiwi:1"));
		try {
			new Master().merge(params(2, "z", a));
			fail();
		} catch (CYTATOFault fault) {
			assertTrue(fault.getMessage(), fault.getMessage().endsWith("collection z is unknown"));
			assertFalse(fault.getMessage().contains("null"));
		}
	}
}
