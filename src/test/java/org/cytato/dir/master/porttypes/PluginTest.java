/*
 * Checks that rankers deployed as plugins take over collection selection, with the most recently
 * deployed one tried first. Each ranker gives every collection of the set a fixed score, so the
 * top score that select reads tells which ranker ran. Plugins arrive either by URL or by a file
 * path, and both routes must refuse input that holds no usable plugin.
 */
package org.cytato.dir.master.porttypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.cytato.common.core.faults.CYTATOFault;
import org.cytato.dir.master.Infrastructure;
import org.cytato.dir.master.selection.io.CollectionRank;
import org.cytato.dir.master.selection.io.SelectionParameters;
import org.cytato.dir.master.selection.rankers.Ranker;
import org.cytato.dir.master.state.CollectionSet;
import org.cytato.dir.master.stubs.ICollectionRank;
import org.cytato.dir.master.stubs.Plugin;
import org.junit.Test;

public class PluginTest {

	/** A plugin's ranker: every collection scores 7. */
	public static class SevenRanker implements Ranker<SelectionParameters, CollectionRank> {
		@Override
		public List<CollectionRank> rank(SelectionParameters params, CollectionSet set) {
			List<CollectionRank> ranking = new ArrayList<CollectionRank>();
			for (String id : set.getCollectionIDs()) ranking.add(new CollectionRank(id, 7));
			return ranking;
		}
	}

	/** Another plugin's ranker: every collection scores 9. */
	public static class NineRanker extends SevenRanker {
		@Override
		public List<CollectionRank> rank(SelectionParameters params, CollectionSet set) {
			// Reuses the parent's ranking and overwrites each score, so the two rankers differ
			// only in that number.
			List<CollectionRank> ranking = super.rank(params, set);
			for (CollectionRank rank : ranking) rank.setScore(9);
			return ranking;
		}
	}

	/**
	 * Writes a jar holding only a service-provider descriptor for Ranker, which names the class
	 * after a comment line, and returns it as a temporary file.
	 */
	static File jar(Class<?> ranker) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (JarOutputStream jar = new JarOutputStream(bytes)) {
			jar.putNextEntry(new JarEntry("META-INF/services/" + Ranker.class.getName()));
			jar.write(("# a ranker\n" + ranker.getName() + "\n").getBytes());
		}
		File file = File.createTempFile("plugin", ".jar");
		Files.write(file.toPath(), bytes.toByteArray());
		return file;
	}

	/**
	 * Asks for the top one collection for the query term apple and returns its score.
	 */
	static float select() throws Exception {
		ICollectionRank[] ranks = new Master().select(SelectTest.params(SelectTest.topN(1), SelectTest.term("apple", 1))).getRanks();
		return ranks[0].getScore();
	}

	@Test
	public void deployedRankersAreTriedFirst() throws Exception {
		Infrastructure.start();
		Infrastructure.index("a", "apple");
		Infrastructure.createMaster("a");
		Plugin plugin = new Plugin();
		plugin.setUrl(jar(SevenRanker.class).toURI().toString());
		new Factory().deployPlugin(plugin);
		assertEquals(7, select(), 0);

		// After the second deployment the 9-ranker wins. The plugins folder under cytato.storage
		// must then hold two entries, one per deployment.
		new Factory().deployPluginRS(jar(NineRanker.class).getPath());
		assertEquals(9, select(), 0);
		assertEquals(2, new File(System.getProperty("cytato.storage"), "plugins").list().length);

		// Each bad input must end in a CYTATOFault. fail throws an AssertionError, which the catch
		// does not take, so a bad input that is accepted fails the test under its label.
		for (String bad : new String[] { "rs", "url" }) {
			try {
				if (bad.equals("rs")) new Factory().deployPluginRS(File.createTempFile("empty", ".blob").getPath());
				else {
					plugin.setUrl(new File("no-such.jar").toURI().toString());
					new Factory().deployPlugin(plugin);
				}
				fail(bad);
			} catch (CYTATOFault expected) {}
		}
	}
}
