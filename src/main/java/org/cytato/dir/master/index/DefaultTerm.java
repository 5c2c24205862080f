/*
 * Holds a term's name and its statistics as plain mutable fields, with no checks; either stays
 * null until set.
 */
package org.cytato.dir.master.index;

/**
 * The default implementation for {@link Term}
 */
public class DefaultTerm implements Term<DefaultTermStats> {

	String name;
	DefaultTermStats stats;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setStats(DefaultTermStats termStats) {
		this.stats = termStats;
	}

	public DefaultTermStats getStats() {
		return this.stats;
	}
}
