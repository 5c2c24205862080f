/*
 * Turns a service-stub result-distribution criterion into a ResultDistributionCriterion with the
 * same requested number of results, which the criterion then spreads across collections.
 */
package org.cytato.dir.master.selection.criteria;

import org.cytato.dir.master.ServiceInputAdapter;
import org.cytato.dir.master.stubs.IResultDistributionCriterion;

public class ResultDistributionAdapter extends IResultDistributionCriterion implements ServiceInputAdapter<ResultDistributionCriterion> {

	private static final long serialVersionUID = 1L;

	@Override
	public ResultDistributionCriterion intern() throws Exception {
		return new ResultDistributionCriterion(this.getNumberOfResults());
	}

}
