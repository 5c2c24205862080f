/*
 * Query implementation that only holds the term list given to its constructor and returns that
 * same list reference.
 */
package org.cytato.dir.master.queries;

import java.util.List;

public class DefaultQuery implements Query {

	private static final long serialVersionUID = 1L;
	
	List<? extends DefaultQueryTerm> terms;
	
	public DefaultQuery(List<? extends DefaultQueryTerm> terms) {
		this.terms = terms;
	}
	
	public List<? extends DefaultQueryTerm> getTerms() {
		return terms;
	}

}
