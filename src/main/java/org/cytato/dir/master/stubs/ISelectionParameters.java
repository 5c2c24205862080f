package org.cytato.dir.master.stubs;

/**
 * Parameters of a selection: the query and the selection criterion.
 */
public class ISelectionParameters implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Object query;
	private Object criterion;

	public Object getQuery() { return query; }

	public void setQuery(Object query) { this.query = query; }

	public Object getCriterion() { return criterion; }

	public void setCriterion(Object criterion) { this.criterion = criterion; }

}
