/*
 * Checks that the registry returns processors newest first, keeps only those whose prototype
 * accepts the parameters, builds new instances on each lookup, and fails with a message naming the
 * type when none fits.
 */
package org.cytato.dir.master.contexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.cytato.dir.master.fusion.mergers.ConsistentMerger;
import org.cytato.dir.master.fusion.mergers.Merger;
import org.cytato.dir.master.queries.DefaultQuery;
import org.cytato.dir.master.queries.DefaultQueryTerm;
import org.cytato.dir.master.queries.Query;
import org.cytato.dir.master.selection.io.SelectionParameters;
import org.cytato.dir.master.selection.rankers.CORIRanker;
import org.cytato.dir.master.selection.rankers.RandomRanker;
import org.cytato.dir.master.selection.rankers.Ranker;
import org.junit.Test;

public class RegistryTest {

	static List<Class<?>> classes(List<?> processors) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Object processor : processors) classes.add(processor.getClass());
		return classes;
	}

	@SuppressWarnings("rawtypes")
	@Test
	public void processorsAreMatchedByTheirPrototypes() throws Exception {
		// The registry is static and shared across tests; register skips duplicates, and
		// CORIRanker, registered last, is expected first.
		Registry.register(Ranker.class, RandomRanker.class);
		Registry.register(Ranker.class, CORIRanker.class);
		Registry.register(Merger.class, ConsistentMerger.class);

		SelectionParameters defaultQuery = new SelectionParameters(new DefaultQuery(new ArrayList<DefaultQueryTerm>()), null);
		List<Ranker> rankers = Registry.findProcessor(Ranker.class, defaultQuery);
		assertEquals(List.of(CORIRanker.class, RandomRanker.class), classes(rankers));
		// findProcessor instantiates each candidate on every call, so two lookups give distinct
		// objects.
		assertNotSame(rankers.get(0), Registry.findProcessor(Ranker.class, defaultQuery).get(0));

		// An anonymous Query is not a DefaultQuery, and the assertion expects only RandomRanker to
		// accept it.
		SelectionParameters otherQuery = new SelectionParameters(new Query() {}, null);
		assertEquals(List.of(RandomRanker.class), classes(Registry.findProcessor(Ranker.class, otherQuery)));

		try {
			// A merger is expected to reject selection parameters, so the registry throws with a
			// message of the form "no Merger takes ...".
			Registry.findProcessor(Merger.class, defaultQuery);
			throw new AssertionError("a merger took selection parameters");
		} catch (Registry.ProcessorNotFoundException expected) {
			assertTrue(expected.getMessage().contains("Merger"));
		}
	}
}
