/*
 * Implements the master operations over the service's collection set: listing and adding
 * collection IDs, ranking collections for a query, and merging per-collection result sets.
 * Selection and fusion try every processor the Registry finds for the given parameters, in order.
 * The first success is returned, each failure is logged before the next is tried, and a
 * retry-equivalent fault is raised only when all of them fail. Every operation gets its collection
 * set through getCollectionSet.
 */
package org.cytato.dir.master.porttypes;

import java.util.ArrayList;
import java.util.List;

import org.cytato.common.core.faults.CYTATOException;
import org.cytato.common.core.faults.CYTATOFault;
import org.cytato.common.core.faults.CYTATORetryEquivalentException;
import org.cytato.common.core.faults.CYTATOUnrecoverableException;
import org.cytato.common.core.types.StringArray;
import org.cytato.common.core.types.VOID;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSResourceWSRFType;
import org.cytato.dir.master.ServiceInputAdapter;
import org.cytato.dir.master.contexts.MasterContext;
import org.cytato.dir.master.contexts.Registry;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.fusion.io.FusionParameters;
import org.cytato.dir.master.fusion.mergers.Merger;
import org.cytato.dir.master.selection.io.CollectionRank;
import org.cytato.dir.master.selection.io.SelectionParameters;
import org.cytato.dir.master.selection.rankers.Ranker;
import org.cytato.dir.master.state.CollectionSet;
import org.cytato.dir.master.stubs.ICollectionRank;
import org.cytato.dir.master.stubs.ICollectionRanking;

/**
 * WS-I port-type implementation for the Master service operations
 */
public class Master extends BasePortType {

    /** Returns the list of collection IDs */
    public StringArray getCollectionIDs(VOID params) throws CYTATOFault
    {
        try {
        	// Unlike the other operations, this one does not log failures; any exception becomes
        	// the service's default fault.
        	List<String> ids = getCollectionSet().getCollectionIDs();
            return new StringArray(ids.toArray(new String[]{}));
        } catch(Exception e) {throw getServiceContext().getDefaultException(e).toFault();}
    }
    
	 /** Adds a collection to the collection set */
    public VOID addCollection(String ID /*CollectionID*/) throws CYTATOFault
    {
    	
    	String errMsg = "Could not add collection";
        try {
        	getServiceContext().useCallerCredentials();
            CollectionSet s = getCollectionSet();
            s.addCollections(ID);
            // Storing right after adding persists the change, which CollectionSetDelegate writes
            // as the ID list together with each collection.
            s.store();
            return new VOID();
        } catch (CYTATOException e) {
        	this.logger.error(errMsg, e);
            throw e.toFault(errMsg);
        } catch (Exception e) {
        	this.logger.error(errMsg, e);
        	throw getServiceContext().getDefaultException(errMsg, e).toFault();
        }
    }
    
    /** Selection task */
    public ICollectionRanking select(final ServiceInputAdapter<? extends SelectionParameters> params) throws CYTATOFault
    {
        String errMsg = "could not select over collections";
    	try {

        	CollectionSet s = getCollectionSet();
        	
        	// An empty set returns an empty ranking before the parameters are interned or any
        	// ranker is looked up.
        	if (s.getSize() == 0){
        		return new ICollectionRanking(new ICollectionRank[]{});
        	}
        	SelectionParameters parameters = params.intern();

        	//try the available rankers in turn
        	List<Ranker> rankers;
        	
        	try{
        		rankers = Registry.findProcessor(Ranker.class, parameters);
        	}catch(Registry.ProcessorNotFoundException e){
			        		throw new CYTATORetryEquivalentException("no ranker available to process this instance of "+parameters.getClass().getSimpleName());
        	}
        		
        	for (Ranker ranker : rankers) {
        		try {
        			logger.info("trying to rank collections with a "+ranker.getClass().getSimpleName());
        			// The ranker scores the collections of the set, and the parameters' criterion
        			// chooses which ranks to keep. An exception from ranking, choosing, or
        			// converting a rank to its stub form moves on to the next ranker.
        			List<? extends CollectionRank> ranking = parameters.getCriterion().select(ranker.rank(parameters, s));
        			List<ICollectionRank> stubRanking = new ArrayList<ICollectionRank>();
        			for (CollectionRank r : ranking) stubRanking.add(r.extern());
        			return new ICollectionRanking(stubRanking.toArray(new ICollectionRank[]{}));
        		} catch(Exception tolerate) {
        			logger.error("Ranker "+ranker.getClass()+" has failed", tolerate);
        		}
        	}
        	
        	// Reached only when every ranker threw; the individual causes appear only in the log.
        	throw new CYTATORetryEquivalentException("all rankers have failed");
        	
        } catch (CYTATOException e) {
        	this.logger.error(errMsg, e);
        	throw e.toFault(errMsg);
        } catch (Exception e) {
        	this.logger.error(errMsg, e);
        	throw getServiceContext().getDefaultException(errMsg, e).toFault();
        }
    }

    /** Fusion task */
    public String merge(final ServiceInputAdapter<? extends FusionParameters> params)
    throws CYTATOFault
    {
    	String errMsg = "Could not merge results";
        try {
            FusionParameters parameters = params.intern();
            CollectionSet s = getCollectionSet();
            List<String> ids = s.getCollectionIDs();
            // Each result set must be keyed by a collection ID of this set: with IDs a and b,
            // result sets keyed a and c fail on c before any merger is tried.
            for (String id : parameters.getResultSets().keySet()) {
            	if (!ids.contains(id))
            		throw new CYTATOUnrecoverableException("collection "+ id +" is unknown");
            }
            
        	List<Merger> mergers = null;
        	try{
        		// Any exception from the lookup, not only a missing processor, is reported as no
        		// merger being available.
        		mergers = Registry.findProcessor(Merger.class, parameters);
        	}catch(Exception e){
			        		throw new CYTATORetryEquivalentException("no merger available to process this instance of "+parameters.getClass().getSimpleName());
        	}
            
            Exception lastException = null;
            for (Merger merger: mergers) {
            	try {
            		logger.info("Trying to merge results with a "+merger.getClass().getSimpleName());
            		// The merged result is exposed as a WSRF result set, and only its locator
            		// string is returned.
            		return merger.merge(parameters, s).getRSLocator(new RSResourceWSRFType()).getLocator();
            	} catch(Exception e) {
            		lastException = e;
            		logger.warn("Merger "+merger.getClass()+" has failed",e);
            	}
            }
            
            // The exception from the last merger tried is kept as the cause; earlier ones appear
            // only in the log.
            throw new CYTATORetryEquivalentException("All rankers have failed. Last observed exception was..", lastException);
        } catch (CYTATOException e) {
        	this.logger.error(errMsg, e);
            throw e.toFault(errMsg);
        } catch (Exception e) {
        	this.logger.error(errMsg, e);
        	throw getServiceContext().getDefaultException(errMsg, e).toFault();
        }
    }
    
    /**
     * Looks up the collection set through the master context's WS home; each operation above calls
     * this anew.
     */
    @SuppressWarnings("cast")
	protected CollectionSet getCollectionSet()
    throws Exception {return (CollectionSet) MasterContext.getContext().getWSHome().find();}
}
