/*
 * Adds a score to a parsed result. fromXML keeps the docStatistics element for subclasses and
 * takes the RankID record attribute as the score, and compareTo orders results by that score,
 * highest first.
 */
package org.cytato.dir.master.fusion.results;

import org.cytato.common.searchservice.searchlibrary.resultset.elements.RecordAttribute;
import org.w3c.dom.Element;

public class RankedResult extends BaseResult implements Comparable<RankedResult>
{
	
	protected Element stats = null;
	RecordAttribute score;
	
	@Override
	public void fromXML(String string) throws Exception
	{
		super.fromXML(string);
		this.stats = (Element) getRoot().getElementsByTagName("docStatistics").item(0);
		
		//determine score
		this.score = new RecordAttribute("RankID","0");
		// The loop does not stop at a match, so the last attribute named RankID in any letter case
		// wins; with none, the score is a new attribute holding 0.
		for (RecordAttribute attr : this.getRecordAttributes())
			if (attr.getAttrName().equalsIgnoreCase("RankID"))
				this.score = attr;
	}
	
	@Override public void XMLserialise(){
		super.XMLserialise();
	}
	
	@Override
	public int compareTo(RankedResult r) 
	{
		// This gives descending order: with scores 0.9 and 0.5, the 0.9 result returns -1 and
		// sorts first.
		if ( this.getScore() == r.getScore())
			return 0;
		else if (this.getScore() < r.getScore())
			return 1;
		return -1;
	}
	
  /*
   * Score utilities
   */
	public float getScore()
	{
		return Float.parseFloat(score.getAttrValue());
	}

	public void setScore(float score)
	{
		try {this.score.setAttrValue(Float.toString(score));}catch(Exception e){}
	}
	
	protected Element getStatistics(){
		return this.stats;
	}
}
