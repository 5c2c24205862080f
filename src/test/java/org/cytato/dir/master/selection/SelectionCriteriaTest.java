/*
 * Unit tests of the three selection criteria on rankings built directly, with IDs c0, c1 and so on
 * in the given score order. Top-N keeps a prefix, best-scores filters by a threshold, and result
 * distribution shares a number of results in proportion to the shifted scores.
 */
package org.cytato.dir.master.selection;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.cytato.dir.master.selection.criteria.BestScoresCriterion;
import org.cytato.dir.master.selection.criteria.ResultDistributionCriterion;
import org.cytato.dir.master.selection.criteria.TopNCriterion;
import org.cytato.dir.master.selection.io.CollectionRank;
import org.cytato.dir.master.selection.io.ExtendedCollectionRank;
import org.junit.Test;

public class SelectionCriteriaTest {

	static List<CollectionRank> ranking(float... scores) {
		List<CollectionRank> ranking = new ArrayList<CollectionRank>();
		for (int i = 0; i < scores.length; i++) ranking.add(new CollectionRank("c" + i, scores[i]));
		return ranking;
	}

	static List<String> ids(List<? extends CollectionRank> ranks) {
		List<String> ids = new ArrayList<String>();
		for (CollectionRank rank : ranks) ids.add(rank.getCollectionID());
		return ids;
	}

	@Test
	public void topNKeepsTheFirstN() {
		// A cut-off above the ranking's size returns the whole ranking rather than failing.
		assertEquals(List.of("c0", "c1"), ids(new TopNCriterion(2).select(ranking(3, 2, 1))));
		assertEquals(List.of("c0", "c1", "c2"), ids(new TopNCriterion(5).select(ranking(3, 2, 1))));
	}

	@Test
	public void bestScoresKeepsTheScoresAtOrAboveTheThreshold() {
		// The threshold is inclusive: 0.5 is kept, 0.4 is dropped, and the kept ranks stay in
		// their order.
		assertEquals(List.of("c0", "c2"), ids(new BestScoresCriterion(0.5f).select(ranking(0.9f, 0.4f, 0.5f))));
	}

	@Test
	public void resultDistributionSharesTheResultsByShiftedScores() {
		// Worked: shifting -1, 1 and 3 by the lowest gives 0, 2 and 4, which share 6 results as 0,
		// 2 and 4; c0, with no share, is left out.
		List<ExtendedCollectionRank> ranks = new ResultDistributionCriterion(6).select(ranking(-1, 1, 3));
		assertEquals(List.of("c1", "c2"), ids(ranks));
		assertEquals(2, ranks.get(0).getResultEstimate());
		assertEquals(4, ranks.get(1).getResultEstimate());
		// equal scores share the results equally
		ranks = new ResultDistributionCriterion(6).select(ranking(1, 1, 1));
		assertEquals(List.of("c0", "c1", "c2"), ids(ranks));
		assertEquals(2, ranks.get(2).getResultEstimate());
	}
}
