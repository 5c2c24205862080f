package org.cytato.dir.master.stubs;

/**
 * A query as a list of terms.
 */
public class IDefaultQuery implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private IQueryTerm[] terms;

	public IQueryTerm[] getTerms() { return terms; }

	public void setTerms(IQueryTerm[] terms) { this.terms = terms; }

}
