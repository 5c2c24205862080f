/*
 * Converts a service-stub query into a DefaultQuery by interning each of its stub terms, in the
 * stub's order.
 */
package org.cytato.dir.master.queries;

import java.util.ArrayList;
import java.util.List;

import org.cytato.dir.master.ServiceInputAdapter;
import org.cytato.dir.master.stubs.IDefaultQuery;
import org.cytato.dir.master.stubs.IQueryTerm;

public class DefaultQueryAdapter extends IDefaultQuery implements ServiceInputAdapter<DefaultQuery> {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public DefaultQuery intern() throws Exception {
		List<DefaultQueryTerm> terms = new ArrayList<DefaultQueryTerm>();
		// A stub term that is not a ServiceInputAdapter fails this cast, while the raw list
		// accepts whatever its intern call returns.
		for(IQueryTerm t : this.getTerms()) ((List) terms).add(((ServiceInputAdapter) t).intern());
		return new DefaultQuery(terms);
	}

}
