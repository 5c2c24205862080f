/* Stand-in for the information-system client: a query of the running instances of services. */
package org.cytato.common.core.informationsystem.client.queries;

public class GCUBERIQuery extends ISQuery {

	@Override
	public String getRootName() { return "RunningInstance"; }
}
