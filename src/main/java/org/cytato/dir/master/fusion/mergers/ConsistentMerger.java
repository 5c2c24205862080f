package org.cytato.dir.master.fusion.mergers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.fusion.io.FusionParameters;
import org.cytato.dir.master.fusion.results.FullResult;
import org.cytato.dir.master.fusion.results.RankedResult;
import org.cytato.dir.master.index.DefaultTerm;
import org.cytato.dir.master.index.DefaultTermStats;
import org.cytato.dir.master.index.IndexManager;

/**
 * Scores each full result by tf-idf, with idf taken from term statistics across the whole
 * collection set so that results from different sets compare on one scale. Scores are then scaled
 * by an ideal score.
 */
public class ConsistentMerger <PARAMS extends FusionParameters> extends RankingMerger <PARAMS>{
		
	private Map<String, TermStats> termStatMap = new HashMap<String, TermStats>();
	
	@Override
	protected void init() throws Exception {
		// statistics belong to one merge: a second merge may run over another set
		termStatMap.clear();
	}
	
	@Override
	@SuppressWarnings("unchecked") // casting indexmanager does not work otherwise...
	protected void rank(RankedResult result) throws Exception {
	
		FullResult r = (FullResult) result; // in this case we know that we have a full result
		
		// calculate the tf-idf score of the result, collecting global term statistics on first use
		float score = 0f;
		
		// rank() is called from parallel handlers, and termStatMap is a plain HashMap, so the lock
		// is held for the whole result.
		synchronized (this) {
			for (DefaultTerm term : r.getTerms()){
				
				// Lower-casing makes case variants share one statistics entry.
				String termName = term.getName().toLowerCase();
				
				TermStats globalTermStats = termStatMap.get(termName);
				if (globalTermStats==null){
					globalTermStats = new TermStats();
					IndexManager<DefaultTerm, DefaultTermStats> manager = (IndexManager<DefaultTerm, DefaultTermStats>) ServiceContext.getContext().getIndexManager();
					int df = 0;
					for (DefaultTermStats tStats : manager.getPostings(termName, getSet().getCollectionIDs()).values()){
						df += tStats.getDocFrequency();
					}
					
					logger.trace("DF for "+termName+":"+df);
					// Example: 1000 documents and a df of 10 give ln(100), about 4.6. A df of 0
					// gives an idf of 0, which avoids dividing by zero.
					globalTermStats.idf = df==0?0f:(float) Math.log((float)getSet().getDocumentSize() / df);
					logger.trace("IDF for "+termName+":"+globalTermStats.idf);
					termStatMap.put(termName, globalTermStats);
				}
				
				// Normalised by result length: 3 occurrences in a 60-term result give 0.05.
				float tf = (float)term.getStats().getFrequency() / r.getLength();
				score += tf * globalTermStats.idf;
				// Keeps the highest tf seen for the term across all results; postProcess uses it.
				if (tf > globalTermStats.maxtf)
					globalTermStats.maxtf = tf;
				
			}

			logger.trace("result score "+score);			
			
			r.setScore(score);
			
		}
		
	}
	
	@Override
	protected void postProcess(List<RankedResult> rankedResults) throws Exception{
		
		// The ideal score is what a result would get with every seen term at its maximum tf. It
		// runs after all ranking, so every term is counted.
		float idealScore = 0f;
		for (TermStats stats: termStatMap.values()){
			idealScore += stats.maxtf * stats.idf;
		}
		logger.trace("Scaling wrt ideal score "+idealScore);
		
		// An ideal score of 0 (every idf is 0) leaves the scores, all 0, as they are.
		if (idealScore != 0)
			for (RankedResult r : rankedResults)
				r.setScore(r.getScore() / idealScore);
		
	}
	
	protected class TermStats {
		float idf;
		float maxtf;
	}
	
}
