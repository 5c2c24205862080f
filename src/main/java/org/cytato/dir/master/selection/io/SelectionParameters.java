/*
 * Bundles the query and the selection criterion that a ranking and selection run works from;
 * either may be null, as the random ranker's prototype passes both as null.
 */
package org.cytato.dir.master.selection.io;

import org.cytato.dir.master.queries.Query;
import org.cytato.dir.master.selection.criteria.SelectionCriterion;

public class SelectionParameters {

	private Query query;

	protected SelectionCriterion criterion;
	
	public SelectionParameters(Query query, SelectionCriterion criterion) {
		this.setQuery(query);
		this.setCriterion(criterion);
	}

	public Query getQuery() { 
		return this.query;
	}

	public void setQuery(Query query) { 
		this.query = query;
	}

	public SelectionCriterion getCriterion() { 
		return this.criterion; 
	}

	public void setCriterion(SelectionCriterion criterion) { 
		this.criterion = criterion;
	}
	
}
