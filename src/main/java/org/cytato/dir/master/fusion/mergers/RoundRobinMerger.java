/*
 * Merges result sets by taking one element from each set in turn. merge() returns the writer at
 * once while a background thread fills it. Iterators with nothing left are dropped from the
 * rotation. The thread stops once numberOfResults elements have been written or every set has run
 * dry, and the writer is closed on leaving the loop, even after an error.
 */
package org.cytato.dir.master.fusion.mergers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementBase;
import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementGeneric;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSXMLIterator;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSXMLReader;
import org.cytato.common.searchservice.searchlibrary.rswriter.RSXMLWriter;
import org.cytato.dir.master.Prototyped;
import org.cytato.dir.master.fusion.io.FusionParameters;

public class RoundRobinMerger extends Merger<FusionParameters> implements Runnable, Prototyped<FusionParameters>{
	
	/**
	 * This writer is shared between merge() and the background thread, and it is assigned before
	 * the thread starts.
	 */
	RSXMLWriter mergedSet;
	
	@Override
	public RSXMLWriter merge() throws Exception {
		
		mergedSet = RSXMLWriter.getRSXMLWriter();			
		
		// run asynch
		new Thread(this).start();				
		
		return mergedSet;
		
	}
	
	@Override
	public void run() {
	
		List<RSXMLIterator> iterators = new ArrayList<RSXMLIterator>();
				
		for (RSXMLReader set : getParams().getResultSets().values()){
			
			try{
				RSXMLIterator rsi=set.getRSIterator();
				iterators.add(rsi);
			}catch (Exception e) {
				// A set whose iterator cannot be created is skipped, and the other sets are still
				// merged.
				logger.warn("Could not initialise resultset iterator.",e);
			}
		}
		
		int count = 0; 
		
		try {
		
			while (iterators.size()>0){
				
				Iterator<RSXMLIterator> iterator = iterators.iterator();
				
				while (iterator.hasNext()){
					RSXMLIterator i = iterator.next();
					if (i.hasNext()){
						
						// A null element is skipped without being counted, and its iterator stays
						// in the rotation.
						ResultElementBase r = i.next(ResultElementGeneric.class);
						
						if (r!=null){
							mergedSet.addResults(r);
							count ++;
							// The cap is checked only after an element has been added. With a cap
							// of 0 or below, count starts at 1 and never matches, so every element
							// from every set is written.
							if (count==getParams().getNumberOfResults())
								return;
						}
						
					}else
						iterator.remove();
					
				}
				
			}
			
		} catch (Exception e) {
			logger.warn("Could not create ResultSet",e);
		}
		
		finally {
			// Errors raised while closing the writer are ignored.
			try { mergedSet.close(); } catch (Exception e) {}
		}
	}


	@Override
	public FusionParameters getPrototype() {
		return new FusionParameters(null, null, 0);
	}
	
}
