/*
 * Merges result sets by score. One parallel task per reader pulls up to numberOfResults elements
 * as the configured RankedResult class and passes each one to the subclass's rank hook before
 * collecting it. After all the tasks run, postProcess may rescale the scores. The list is then
 * sorted by RankedResult's natural ordering, cut to numberOfResults, and written to a new writer
 * that is closed before it is returned. The result class is resolved once from a context property
 * and then cached.
 */
package org.cytato.dir.master.fusion.mergers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.cytato.common.core.utils.handlers.CYTATOHandler;
import org.cytato.common.core.utils.handlers.GCUBEIHandler;
import org.cytato.common.core.utils.handlers.CYTATOParallelHandler;
import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementBase;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSXMLIterator;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSXMLReader;
import org.cytato.common.searchservice.searchlibrary.rswriter.RSXMLWriter;
import org.cytato.dir.master.Prototyped;
import org.cytato.dir.master.contexts.MasterContext;
import org.cytato.dir.master.fusion.io.FusionParameters;
import org.cytato.dir.master.fusion.results.RankedResult;

public abstract class RankingMerger <PARAMS extends FusionParameters> extends Merger<PARAMS> implements Prototyped<FusionParameters>{

	private static final String RESULT_CLASS_JNDI_NAME = "resultClass";
	
	/**
	 * The field is static, so once resolved it is shared by every RankingMerger in the JVM, and a
	 * later change to the property is never re-read.
	 */
	protected static Class<? extends RankedResult> resultClass;
	
	/**
	 * All tasks add to this under the instance lock, and it is reset to zero at the start of each
	 * merge.
	 */
	private long rankTime = 0;
		
	@Override
	public RSXMLWriter merge() throws Exception {

		// Tasks add to this list concurrently, so it is synchronized.
		final List<RankedResult> rankedResults = Collections.synchronizedList(new ArrayList<RankedResult>());
		rankTime = 0;
		
		CYTATOParallelHandler<Object> master = new CYTATOParallelHandler<Object>(CYTATOParallelHandler.Mode.LAX);

		// schedule a task for each resultset
		for (RSXMLReader reader : getParams().getResultSets().values()){
			final RSXMLIterator iterator = reader.getRSIterator();

			master.addHandlers(new GCUBEIHandler[]{new CYTATOHandler<Object>() {
				
				@Override
				public void run() throws Exception {
					int count = 0;
					
					// The cap applies to each result set separately. For example, with 3 sets and
					// a cap of 10, up to 30 results are ranked before the list is truncated.
					while (iterator.hasNext() && count < RankingMerger.this.getParams().getNumberOfResults()){
						RankedResult r = (RankedResult) iterator.next(RankingMerger.this.getResultClass());
						// This timestamp is taken after the element has been read, so rankTime
						// covers only ranking and adding. The rest of totalTime is what the debug
						// log reports as time spent moving data.
						Calendar before = Calendar.getInstance();
						if (r!=null){
							RankingMerger.this.rank(r);
							rankedResults.add(r);
							count++;	
							
							// measure how long it took to clone/rank it
							Calendar now = Calendar.getInstance();
							synchronized (RankingMerger.this) {
								long diff = now.getTimeInMillis()-before.getTimeInMillis();
								rankTime += diff;
								before = now;
							}
						}
					}
					
				}
			}});
			
		}
		
		// Timing starts after all the tasks have been scheduled and just before they run.
		Calendar startTime = Calendar.getInstance();
		
		// execute tasks to rank all the resultset elements
		master.run();
		
		postProcess(rankedResults);
		
		// The ordering comes from RankedResult's compareTo.
		Collections.sort(rankedResults);
				
		// Keeps the first min(cap, size) results. For example, a cap of 10 keeps 10 of 25 ranked
		// results, and keeps all 4 when only 4 were ranked.
		List<RankedResult> results = rankedResults.subList(0, Math.abs(Math.min(getParams().getNumberOfResults(), rankedResults.size())));
				
		RSXMLWriter mergedSet  = RSXMLWriter.getRSXMLWriter();
		mergedSet.addResults(results.toArray(new ResultElementBase[0]));
		mergedSet.close();
		
		long totalTime = Calendar.getInstance().getTimeInMillis()-startTime.getTimeInMillis(); 
		
		logger.debug("Merge took "+totalTime+ 
				" msec, "+(totalTime-rankTime)+ " of which were spent moving data.");

		return mergedSet;
	}
	
	protected abstract void rank(RankedResult r) throws Exception;
	
	@SuppressWarnings("unchecked")
	public Class<?> getResultClass(){
		
		if (resultClass==null) {

			String resultClassName = (String) MasterContext.getContext().getProperty(RESULT_CLASS_JNDI_NAME, new boolean[] {false});
			
			// When the property is not set, plain RankedResult is used.
			if (resultClassName==null)
				resultClass = RankedResult.class;
			else {
		           
				try {
					Class<? extends RankedResult> loaded = (Class<? extends RankedResult>)  Class.forName(resultClassName);
					
					// A class outside the RankedResult hierarchy is rejected. Any load or check
					// failure is rethrown as a RuntimeException and leaves the cache null, so the
					// next call tries again.
					if (!RankedResult.class.isAssignableFrom(loaded))
					   throw new RuntimeException("Result class does not extend "+RankedResult.class.getName());
					resultClass = loaded;
					
		        } catch (Exception ex) {
		        	throw new RuntimeException(ex);
				}
			}
		}
		
		return resultClass;
		
	}

	protected void postProcess(List<RankedResult> rankedResults) throws Exception {
	}
	
	@Override
	public FusionParameters getPrototype() {
		// The prototype has a null query, a null reader map and a cap of zero.
		return new FusionParameters(null, null, 0);
	}
	
}
