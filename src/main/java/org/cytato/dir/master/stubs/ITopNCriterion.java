package org.cytato.dir.master.stubs;

/**
 * Selects the first collections of a ranking.
 */
public class ITopNCriterion implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int cutOff;

	public int getCutOff() { return cutOff; }

	public void setCutOff(int cutOff) { this.cutOff = cutOff; }

}
