/*
 * Keeps the ranked collections whose score meets a threshold, in their input order, in a new list.
 */
package org.cytato.dir.master.selection.criteria;

import java.util.ArrayList;
import java.util.List;

import org.cytato.dir.master.selection.io.CollectionRank;

public class BestScoresCriterion implements SelectionCriterion {

	private static final long serialVersionUID = -2488860006763566275L;
	
	float threshold;
	
	public BestScoresCriterion(float threshold) {
		this.threshold = threshold;
	}

	@Override
	public <T extends CollectionRank> List<CollectionRank> select(List<T> ranking) {
		List<CollectionRank> subList = new ArrayList<CollectionRank>();
		
		// The test is inclusive: with threshold 0.5, scores 0.7, 0.5 and 0.3 keep the first two;
		// every entry is checked, so unsorted input works too.
		for(CollectionRank entry : ranking)
			if(entry.getScore() >= this.getThreshold()) subList.add(entry);
		
		return subList;
	}

	public float getThreshold() {
		return this.threshold;
	}
	
	public void setThreshold(float threshold) {
		this.threshold = threshold;
	}

}
