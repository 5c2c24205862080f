/*
 * Ranks the collections of a set by giving each one a random score, and ignores the selection
 * parameters; its prototype therefore needs neither a query nor a criterion.
 */
package org.cytato.dir.master.selection.rankers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cytato.common.core.utils.logging.CYTATOLog;
import org.cytato.dir.master.Prototyped;
import org.cytato.dir.master.selection.io.CollectionRank;
import org.cytato.dir.master.selection.io.SelectionParameters;
import org.cytato.dir.master.state.Collection;
import org.cytato.dir.master.state.CollectionSet;

/**
 * Ranks collections by randomly generating their scores.
 *
 */
public class RandomRanker implements Ranker<SelectionParameters, CollectionRank>, Prototyped<SelectionParameters> {

	protected final CYTATOLog logger = new CYTATOLog(this);

	@Override
	public List<CollectionRank> rank(SelectionParameters params, CollectionSet set) throws Exception {
		//copy the collections into a list
		List<Collection> collections = new ArrayList<Collection>();
		// The map's values are copied so that the shuffle works on a local list and leaves the
		// set's own collections untouched.
		collections.addAll(set.getCollections().values());
		List<CollectionRank> entries = new ArrayList<CollectionRank>();
		//shuffle the collections
		Collections.shuffle(collections);
		//assign a random score and return
		for(Collection d : collections) entries.add(new CollectionRank(d.getID(), (float)Math.random()));
		// Entries come back in shuffled order, not sorted by score, so the highest random score
		// need not come first; an empty set gives an empty list.
		return entries;
	}

	@Override
	public SelectionParameters getPrototype() {
		return new SelectionParameters(null, null);
	}

}
