/*
 * Keeps the first cutOff entries of a ranking, so the list must already be in rank order.
 */
package org.cytato.dir.master.selection.criteria;

import java.util.List;

import org.cytato.dir.master.selection.io.CollectionRank;

public class TopNCriterion  implements SelectionCriterion {

	int cutOff;
	
	public TopNCriterion(int cutOff) {
		super();
		this.cutOff = cutOff;
	}

	@Override
	public <T extends CollectionRank> List<? extends CollectionRank> select(List<T> ranking) {
		// Returns a view rather than a copy; a negative cutOff makes subList throw.
		return ranking.subList(0, Math.min(cutOff, ranking.size()));
	}

}
