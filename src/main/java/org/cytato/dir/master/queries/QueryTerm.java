package org.cytato.dir.master.queries;

/**
 * A query term given by its name alone.
 */
public class QueryTerm {

	String name;

	public QueryTerm(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

}
