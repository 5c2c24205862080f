package org.cytato.dir.master.stubs;

/**
 * A query term given by its name.
 */
public class IQueryTerm implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() { return name; }

	public void setName(String name) { this.name = name; }

}
