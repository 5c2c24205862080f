/*
 * Turns a service-stub query term into a QueryTerm built from the stub's name alone.
 */
package org.cytato.dir.master.queries;

import org.cytato.dir.master.ServiceInputAdapter;
import org.cytato.dir.master.stubs.IQueryTerm;

public class QueryTermAdapter extends IQueryTerm implements ServiceInputAdapter<QueryTerm> {

	private static final long serialVersionUID = 1L;

	@Override
	public QueryTerm intern() throws Exception {
		return new QueryTerm(this.getName());
	}

}
