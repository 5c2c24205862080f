package org.cytato.dir.master.stubs;

/**
 * A query term with a weight.
 */
public class IDefaultQueryTerm extends IQueryTerm {

	private static final long serialVersionUID = 1L;

	private float weight;

	public float getWeight() { return weight; }

	public void setWeight(float weight) { this.weight = weight; }

}
