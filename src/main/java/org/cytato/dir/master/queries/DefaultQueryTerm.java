package org.cytato.dir.master.queries;

/**
 * A query term with a weight.
 */
public class DefaultQueryTerm extends QueryTerm {

	float weight;

	public DefaultQueryTerm(String name, float weight) {
		super(name);
		this.weight = weight;
	}

	public float getWeight() {
		return this.weight;
	}

}
