package org.cytato.dir.master.selection.criteria;

import java.util.List;

import org.cytato.dir.master.selection.io.CollectionRank;

/**
 * A rule that cuts a ranking down to the collections to be queried.
 */
public interface SelectionCriterion {
	
	/**
	 * Returns the selected set of collections
	 */
	public <T extends CollectionRank> List<? extends CollectionRank> select(List<T> ranking);	

}
