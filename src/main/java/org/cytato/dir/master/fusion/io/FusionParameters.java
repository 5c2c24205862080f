/*
 * Holds the inputs for one fusion run: the query, a map from collection IDs to result-set readers,
 * and a result cap. The adapter fills these fields and the mergers read them.
 */
package org.cytato.dir.master.fusion.io;

import java.util.Map;

import org.cytato.common.searchservice.searchlibrary.rsreader.RSXMLReader;
import org.cytato.dir.master.queries.Query;

public class FusionParameters {
	
	protected Query query;
	protected Map<String, RSXMLReader> RSMap;
	/**
	 * The mergers read this as the cap on how many results they take.
	 */
	protected int numberOfResults;
	
	public FusionParameters(){}

	public FusionParameters(Query query, Map<String, RSXMLReader> RSMap, int numOfResults){
		this.setQuery(query);
		this.setResultSets(RSMap);
		this.numberOfResults = numOfResults;
	}
	
	public Query getQuery() {
		return query;
	}
	
	public void setQuery(Query query) {
		this.query = query;
	}
	
	public Map<String, RSXMLReader> getResultSets() {
		return RSMap;
	}
	
	public void setResultSets(Map<String, RSXMLReader> RSMap) {
		this.RSMap = RSMap;
	}

	public int getNumberOfResults() {
		return numberOfResults;
	}

	public void setNumberOfResults(int numberOfresults) {
		this.numberOfResults = numberOfresults;
	}

}
