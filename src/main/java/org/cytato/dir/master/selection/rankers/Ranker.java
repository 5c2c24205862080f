package org.cytato.dir.master.selection.rankers;

import java.util.List;

import org.cytato.dir.master.selection.io.CollectionRank;
import org.cytato.dir.master.selection.io.SelectionParameters;
import org.cytato.dir.master.state.CollectionSet;

/**
 * A Ranker is the component in charge of scoring the collections.
 * <br/><br/> The interface is parametric on the SelectionParameters that needs to/can be passed.
 * 
 */
public interface Ranker<PARAMS extends SelectionParameters, RANK extends CollectionRank> {
	
	/**
	 * Scores every collection in set. The order depends on the ranker: CORIRanker sorts best
	 * first, while RandomRanker does not.
	 */
	public List<? extends RANK> rank(PARAMS params, CollectionSet set) throws Exception;

}
