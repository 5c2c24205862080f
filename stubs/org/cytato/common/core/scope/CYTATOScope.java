/* Stand-in for the container's scopes: a scope is its name. */
package org.cytato.common.core.scope;

public class CYTATOScope {

	private final String name;

	private CYTATOScope(String name) { this.name = name; }

	public static CYTATOScope getScope(String name) { return new CYTATOScope(name); }

	@Override
	public boolean equals(Object o) { return o instanceof CYTATOScope && ((CYTATOScope) o).name.equals(name); }

	@Override
	public int hashCode() { return name.hashCode(); }

	@Override
	public String toString() { return name; }
}
