/*
 * Turns a service-stub best-scores criterion into a BestScoresCriterion with the same threshold,
 * so a request can reach selection.
 */
package org.cytato.dir.master.selection.criteria;

import org.cytato.dir.master.ServiceInputAdapter;
import org.cytato.dir.master.stubs.IBestScoresCriterion;

public class BestScoresAdapter extends IBestScoresCriterion implements ServiceInputAdapter<BestScoresCriterion> {

	private static final long serialVersionUID = 1L;

	@Override
	public BestScoresCriterion intern() throws Exception {
		return new BestScoresCriterion(this.getThreshold());
	}

}
