package org.cytato.dir.master.selection.rankers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cytato.common.core.utils.logging.CYTATOLog;
import org.cytato.dir.master.Prototyped;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.index.DefaultTermStats;
import org.cytato.dir.master.index.IndexManager;
import org.cytato.dir.master.index.Term;
import org.cytato.dir.master.queries.DefaultQuery;
import org.cytato.dir.master.queries.DefaultQueryTerm;
import org.cytato.dir.master.selection.io.CollectionRank;
import org.cytato.dir.master.selection.io.SelectionParameters;
import org.cytato.dir.master.state.Collection;
import org.cytato.dir.master.state.CollectionSet;

/**
 * Basic implementation of CORI collection ranking.<br/><br/> 
 * Term statistics are taken from the IndexManager.
 *
 */
public class CORIRanker implements Ranker<SelectionParameters, CollectionRank>, Prototyped<SelectionParameters> {

	protected final CYTATOLog logger = new CYTATOLog(this);

	@SuppressWarnings("unchecked")
	@Override
	public List<CollectionRank> rank(SelectionParameters params, CollectionSet set) throws Exception {
		//get the IndexManager used by the current service instance
		IndexManager<? extends Term<?>, ? extends DefaultTermStats> manager = (IndexManager<? extends Term<?>, ? extends DefaultTermStats>)ServiceContext.getContext().getIndexManager();

		DefaultQuery query = (DefaultQuery)params.getQuery();
		List<? extends DefaultQueryTerm> terms = query.getTerms();
		// Default belief, added once for every query term found in a collection.
		float b = .4f;
		int numOfSources = set.getSize();
		// Total term count across all collections, used to get the average collection size avg_cw.
		int sum_cw = 0;
		Map<String, Collection> collections = set.getCollections();
		Map<String, CollectionRank> entryMap = new HashMap<String, CollectionRank>();
		// Every collection starts at score 0. A collection that matches no term stays at 0.
		for(Collection coll : collections.values()) {	
			sum_cw += coll.getNumberOfTerms();
			//initialise the score vector
			entryMap.put(coll.getID(), new CollectionRank(coll.getID(), 0f));
		}
		float avg_cw = (float) sum_cw / numOfSources;						
		//retrieve stats for each term in the query
		for(DefaultQueryTerm term : terms) {	
			//retrieve statistics from the IndexManager
			Map<String, ? extends DefaultTermStats> postings = manager.getPostings(term.getName(), set.getCollectionIDs());
			// Postings keys must be IDs from this set, or the lookups below find null.
			for(String matchingID : postings.keySet()) {
				DefaultTermStats stats = postings.get(matchingID);
				//compute belief
				int df = stats.getDocFrequency(); 
				long cw = collections.get(matchingID).getNumberOfTerms();
				// The divisor is a float, so this is not integer division. For df=10 and cw equal
				// to avg_cw: T = 10/210 ≈ 0.048.
				float T = df / (df+50+(150*cw/avg_cw));
				// This is rarer across collections when fewer of them hold the term. With 4
				// sources and 2 matches: ln(4.5/2)/ln(5) ≈ 0.504.
				float I = (float)(Math.log((numOfSources+.5)/postings.size()) / Math.log(numOfSources+1.));
				// For the numbers above, p ≈ 0.4 + 0.6 × 0.048 × 0.504 ≈ 0.414. Only the term name
				// is used, not its weight.
				float p = b + (1-b) * T * I;	//belief for this term with respect to this collection
				//add belief to the score for this collection vs. current query
				entryMap.get(matchingID).setScore(entryMap.get(matchingID).getScore()+p);
			}
		}		
		//create a CollectionRank list for the results and sort them in descending order
		List<CollectionRank> rankEntries = new ArrayList<CollectionRank>(entryMap.values());		
		// Sorts by descending score via CollectionRank.compareTo.
		Collections.sort(rankEntries);
		return rankEntries;
	}

	@Override
	public SelectionParameters getPrototype() {
		// A DefaultQuery with no terms and no criterion.
		return new SelectionParameters(new DefaultQuery(new ArrayList<DefaultQueryTerm>()), null);
	}
	
}
