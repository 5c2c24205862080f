/* Stand-in for the information-system client: a query of the published WS resources. */
package org.cytato.common.core.informationsystem.client.queries;

public class WSResourceQuery extends ISQuery {

	@Override
	public String getRootName() { return "WSResource"; }
}
