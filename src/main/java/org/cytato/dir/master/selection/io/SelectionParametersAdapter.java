/*
 * Turns service-stub selection parameters into SelectionParameters by interning the stub query and
 * the stub criterion through their own adapters.
 */
package org.cytato.dir.master.selection.io;

import org.cytato.dir.master.ServiceInputAdapter;
import org.cytato.dir.master.queries.Query;
import org.cytato.dir.master.selection.criteria.SelectionCriterion;
import org.cytato.dir.master.stubs.ISelectionParameters;

public class SelectionParametersAdapter extends ISelectionParameters implements ServiceInputAdapter<SelectionParameters> {

	private static final long serialVersionUID = 1L;

	/**
	 * Both stub members must be ServiceInputAdapter instances whose intern results are a Query and
	 * a SelectionCriterion, or a ClassCastException is thrown.
	 */
	@Override
	public SelectionParameters intern() throws Exception {
		//Dynamic downcast to actual instances of the interface type
		return new SelectionParameters(
				(Query)((ServiceInputAdapter<?>)this.getQuery()).intern(),
				(SelectionCriterion)((ServiceInputAdapter<?>)this.getCriterion()).intern()
				);
	}

}
