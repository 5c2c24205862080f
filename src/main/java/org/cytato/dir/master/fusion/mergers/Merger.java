/*
 * Base class for result-set mergers. The final merge(params, set) stores its arguments, then calls
 * init, the subclass's merge() and finalise in that order, and returns the writer. Subclasses
 * reach the stored state through getSet and getParams.
 */
package org.cytato.dir.master.fusion.mergers;

import org.cytato.common.core.utils.logging.CYTATOLog;
import org.cytato.common.searchservice.searchlibrary.rswriter.RSXMLWriter;
import org.cytato.dir.master.fusion.io.FusionParameters;
import org.cytato.dir.master.state.CollectionSet;

public abstract class Merger <PARAMS extends FusionParameters> {

	protected CYTATOLog logger = new CYTATOLog(this);
	protected CollectionSet set;
	protected PARAMS params;

	public CollectionSet getSet() {
		return set;
	}

	public PARAMS getParams() {
		return params;
	}

	public final RSXMLWriter merge(PARAMS params, CollectionSet set) throws Exception {
		this.set = set;
		this.params = params;
		init();
		RSXMLWriter writer = merge();
		finalise();
		return writer;
	}

	public abstract RSXMLWriter merge() throws Exception;

	protected void init() throws Exception {
	}

	protected void finalise() throws Exception {
	}

}
