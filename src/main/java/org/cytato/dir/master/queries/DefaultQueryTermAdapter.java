/*
 * Turns a service-stub query term into a DefaultQueryTerm with the same name and weight, ready for
 * ranking.
 */
package org.cytato.dir.master.queries;

import org.cytato.dir.master.ServiceInputAdapter;
import org.cytato.dir.master.stubs.IDefaultQueryTerm;

public class DefaultQueryTermAdapter extends IDefaultQueryTerm implements ServiceInputAdapter<DefaultQueryTerm> {

	private static final long serialVersionUID = 1L;

	@Override
	public DefaultQueryTerm intern() throws Exception {
		return new DefaultQueryTerm(this.getName(), this.getWeight());
	}

}
