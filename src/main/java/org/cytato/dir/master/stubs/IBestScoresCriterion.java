package org.cytato.dir.master.stubs;

/**
 * Selects the collections whose score reaches a threshold.
 */
public class IBestScoresCriterion implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private float threshold;

	public float getThreshold() { return threshold; }

	public void setThreshold(float threshold) { this.threshold = threshold; }

}
