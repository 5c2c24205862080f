/*
 * Checks collection selection over three collections: a and b with two distinct terms each and c
 * with three, so the mean number of terms is 7/3. Weighted terms are ranked by the CORI formula
 * and cut by the criterion, while terms without a weight get random scores. The
 * result-distribution criterion attaches an estimate of the results to each selected collection.
 * The static helpers build the selection parameters and are reused by PluginTest.
 */
package org.cytato.dir.master.porttypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.cytato.dir.master.Infrastructure;
import org.cytato.dir.master.queries.DefaultQueryAdapter;
import org.cytato.dir.master.queries.DefaultQueryTermAdapter;
import org.cytato.dir.master.queries.QueryTermAdapter;
import org.cytato.dir.master.selection.criteria.ResultDistributionAdapter;
import org.cytato.dir.master.selection.criteria.TopNAdapter;
import org.cytato.dir.master.selection.io.SelectionParametersAdapter;
import org.cytato.dir.master.stubs.ICollectionRank;
import org.cytato.dir.master.stubs.IExtendedCollectionRank;
import org.cytato.dir.master.stubs.IQueryTerm;
import org.junit.BeforeClass;
import org.junit.Test;

public class SelectTest {

	@BeforeClass
	public static void start() throws Exception {
		Infrastructure.start();
		Infrastructure.index("a", "apple apple pear", "apple");
		Infrastructure.index("b", "pear plum", "plum");
		Infrastructure.index("c", "kiwi fig date");
		Infrastructure.createMaster("a", "b", "c");
	}

	static SelectionParametersAdapter params(Object criterion, IQueryTerm... terms) {
		DefaultQueryAdapter query = new DefaultQueryAdapter();
		query.setTerms(terms);
		SelectionParametersAdapter params = new SelectionParametersAdapter();
		params.setQuery(query);
		params.setCriterion(criterion);
		return params;
	}

	static IQueryTerm term(String name, float weight) {
		DefaultQueryTermAdapter term = new DefaultQueryTermAdapter();
		term.setName(name);
		term.setWeight(weight);
		return term;
	}

	static TopNAdapter topN(int n) {
		TopNAdapter topN = new TopNAdapter();
		topN.setCutOff(n);
		return topN;
	}

	@Test
	public void selectRanksTheCollectionsByCORI() throws Exception {
		ICollectionRank[] ranks = new Master().select(params(topN(3), term("apple", 1), term("pear", 1))).getRanks();
		// three collections of 2, 2 and 3 terms: avg_cw 7/3; apple is in a (df 2), pear in a and b (df 1)
		double avg = 7 / 3.0;
		// T = df / (df + 50 + 150·cw/avg_cw) and I = ln((3 + 0.5)/cf) / ln(3 + 1), with cw 2 for
		// both a and b and cf the number of collections holding the term. Worked: apple gives T·I
		// ≈ 0.01108·0.9037 ≈ 0.01001, and pear ≈ 0.005569·0.4037 ≈ 0.002248.
		double apple = 2 / (2 + 50 + 150 * 2 / avg) * Math.log(3.5 / 1) / Math.log(4);
		double pear = 1 / (1 + 50 + 150 * 2 / avg) * Math.log(3.5 / 2) / Math.log(4);
		assertEquals("a", ranks[0].getCollectionID());
		// Each term a collection holds adds 0.4 + 0.6·T·I, and a term it lacks adds nothing: a ≈
		// 0.807, b ≈ 0.401, and c, holding neither term, scores 0.
		assertEquals(0.4 + 0.6 * apple + 0.4 + 0.6 * pear, ranks[0].getScore(), 1e-5);
		assertEquals("b", ranks[1].getCollectionID());
		assertEquals(0.4 + 0.6 * pear, ranks[1].getScore(), 1e-5);
		assertEquals("c", ranks[2].getCollectionID());
		assertEquals(0, ranks[2].getScore(), 0);
	}

	@Test
	public void bareTermsAreRankedAtRandomAndEstimatesAreAnswered() throws Exception {
		QueryTermAdapter bare = new QueryTermAdapter();
		bare.setName("apple");
		Set<String> ids = new HashSet<String>();
		// A term without a weight gets a score in [0, 1) for every collection, and a cut-off of 5,
		// above the three collections, keeps them all.
		for (ICollectionRank rank : new Master().select(params(topN(5), bare)).getRanks()) {
			assertTrue(rank.getScore() >= 0 && rank.getScore() < 1);
			ids.add(rank.getCollectionID());
		}
		assertEquals(Set.of("a", "b", "c"), ids);

		ResultDistributionAdapter distribution = new ResultDistributionAdapter();
		distribution.setNumberOfResults(10);
		// Only a holds apple, so b and c score 0. The distribution shifts scores by the lowest
		// one, which leaves a with all 10 results and drops the others.
		ICollectionRank[] ranks = new Master().select(params(distribution, term("apple", 1))).getRanks();
		assertEquals(1, ranks.length);
		assertEquals("a", ranks[0].getCollectionID());
		assertEquals(10, ((IExtendedCollectionRank) ranks[0]).getResultEstimate());
	}
}
