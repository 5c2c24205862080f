/*
 * Parses a ranked search result whose statistics element also carries document statistics. After
 * the superclass has read the record and found that element, fromXML takes the wc attribute as the
 * document length. It then turns each term element under the first terms element into a
 * DefaultTerm holding its tf value as frequency. getTerms and getLength return null and zero until
 * fromXML has run.
 */
package org.cytato.dir.master.fusion.results;

import java.util.ArrayList;
import java.util.List;

import org.cytato.dir.master.index.DefaultTerm;
import org.cytato.dir.master.index.DefaultTermStats;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FullResult extends RankedResult 
{

	protected static final String TERM_ELEMENT_NAME="term";
	protected static final String TERM_NAME_ELEMENT_NAME="name";
	protected static final String TERMFREQUENCY_ELEMENT_NAME="tf";
	protected static final String TERMS_ELEMENT_NAME="terms";

	protected static final String LENGTH_ELEMENT_NAME="wc";

	List<DefaultTerm> statistics;
	long length;

	@Override
	public void fromXML(String string) throws Exception 
	{
		// Must run first, because it parses the XML and sets the statistics element that every
		// step below reads.
		super.fromXML(string);

		//system fields
		setLength(Integer.parseInt(getStatistics().getAttribute(LENGTH_ELEMENT_NAME)));

		Element terms = (Element) getStatistics().getElementsByTagName(TERMS_ELEMENT_NAME).item(0);
		NodeList childs = terms.getElementsByTagName(TERM_ELEMENT_NAME);
		List<DefaultTerm> list = new ArrayList<DefaultTerm>();

		// getElementsByTagName matches term elements at any depth below terms, in document order.
		// A tf that is not an integer makes parseInt throw and ends the parse before setTerms, so
		// the earlier term list stays in place.
		for (int i=0;i<childs.getLength();i++) {
			Element current = (Element) childs.item(i);

			DefaultTerm term = new DefaultTerm();
			term.setName(current.getAttribute(TERM_NAME_ELEMENT_NAME));

			DefaultTermStats stats = new DefaultTermStats();
			stats.setFrequency(Integer.parseInt(current.getAttribute(TERMFREQUENCY_ELEMENT_NAME)));
			term.setStats(stats);

			list.add(term);
		}

		setTerms(list);
	}

	/*
	 * Term statistics handlers
	 */
	public List<DefaultTerm> getTerms(){
		return this.statistics;
	}

	private void setTerms(List<DefaultTerm> stats){
		this.statistics = stats;
	}

	/*
	 * Document statistics
	 */
	public long getLength(){
		return this.length;
	}

	public void setLength(long length){
		this.length = length;
	}
}
