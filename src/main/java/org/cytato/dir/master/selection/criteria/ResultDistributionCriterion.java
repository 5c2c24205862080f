package org.cytato.dir.master.selection.criteria;

import java.util.ArrayList;
import java.util.List;

import org.cytato.dir.master.selection.io.CollectionRank;
import org.cytato.dir.master.selection.io.ExtendedCollectionRank;

public class ResultDistributionCriterion  implements SelectionCriterion {

	int numberOfResults;
	
	public ResultDistributionCriterion(int numberOfResults) {
		super();
		this.numberOfResults = numberOfResults;
	}

	public int getNumberOfResults() {
		return this.numberOfResults;
	}

	public void setNumberOfResults(int numberOfResult) {
		this.numberOfResults = numberOfResult;
	}
	
	/**
	 * Splits numberOfResults across collections in proportion to their scores. An empty ranking
	 * throws, because element 0 is read first.
	 */
	@Override
	public <T extends CollectionRank> List<ExtendedCollectionRank> select(List<T> ranking) {
		
		//pre-process
		float mins = ranking.get(0).getScore();
		float maxs = ranking.get(0).getScore();
		float tots = 0f;
		for(T entry : ranking) {
			float score = entry.getScore();
			if(mins > score) mins = score;
			else if(maxs < score) maxs = score;
			tots += score;
		}
		// Scores are shifted so the lowest becomes 0. For scores -1, 1 and 3: adj=1 and tots=6.
		// With 6 results the estimates are 0, 2 and 4, and the first collection is dropped.
		float adj = mins < 0f ? -mins : 0f;
		tots += adj * ranking.size();
		// True when the top collection's estimate rounds to 0, that is, when it is below one half,
		// or when tots is 0, which gives NaN. In that case the list comes back empty.
		boolean pathological = Math.round((maxs + adj)/tots * this.getNumberOfResults()) < 1;
		
		List<ExtendedCollectionRank> entryList = new ArrayList<ExtendedCollectionRank>();
		for(T entry : ranking) {
			float results = ((entry.getScore() + adj) / tots) * this.getNumberOfResults();
			// Collections whose estimate is 0.5 or less are left out.
			if(results > 0.5 && !pathological) entryList.add(new ExtendedCollectionRank(entry.getCollectionID(), entry.getScore(), Math.round(results)));
		}
		
		return entryList;
	}

}
