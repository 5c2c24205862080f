/* Stand-in for the information-system client: a query of the documents with a given root element
 * that meet all its conditions. */
package org.cytato.common.core.informationsystem.client.queries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cytato.common.core.informationsystem.client.AtomicCondition;

public abstract class ISQuery {

	private final List<AtomicCondition> conditions = new ArrayList<AtomicCondition>();

	public abstract String getRootName();

	public void addAtomicConditions(AtomicCondition... conditions) { this.conditions.addAll(Arrays.asList(conditions)); }

	public List<AtomicCondition> getAtomicConditions() { return conditions; }
}
