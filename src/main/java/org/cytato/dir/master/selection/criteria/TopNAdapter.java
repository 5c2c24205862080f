/*
 * Turns a service-stub top-N criterion into a TopNCriterion with the same cut-off, which sets how
 * many ranked collections are kept.
 */
package org.cytato.dir.master.selection.criteria;

import org.cytato.dir.master.ServiceInputAdapter;
import org.cytato.dir.master.stubs.ITopNCriterion;

public class TopNAdapter extends ITopNCriterion implements ServiceInputAdapter<TopNCriterion> {

	private static final long serialVersionUID = 1L;

	@Override
	public TopNCriterion intern() throws Exception {
		return new TopNCriterion(this.getCutOff());
	}

}
