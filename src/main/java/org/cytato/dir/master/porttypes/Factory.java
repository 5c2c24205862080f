/*
 * Exposes the factory operations of the service. createMaster builds and persists a new collection
 * set and returns its endpoint reference. deployPlugin and deployPluginRS pass plugin content,
 * read from a URL stream or from a result set BLOB, to PluginManager.deploy. Each operation logs
 * failures and turns them into a CYTATOFault: a CYTATOException through its own toFault, anything
 * else through the service context's default exception.
 */
package org.cytato.dir.master.porttypes;

import java.net.URL;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cytato.common.core.faults.CYTATOException;
import org.cytato.common.core.faults.CYTATOFault;
import org.cytato.common.core.faults.CYTATOUnrecoverableException;
import org.cytato.common.core.types.VOID;
import org.cytato.common.searchservice.searchlibrary.resultset.elements.ResultElementBLOBGeneric;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSLocator;
import org.cytato.common.searchservice.searchlibrary.rsclient.elements.RSResourceLocalType;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSBLOBIterator;
import org.cytato.common.searchservice.searchlibrary.rsreader.RSBLOBReader;
import org.cytato.dir.master.contexts.MasterContext;
import org.cytato.dir.master.contexts.PluginManager;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.state.CollectionSet;
import org.cytato.dir.master.stubs.FactoryParams;
import org.cytato.dir.master.stubs.Plugin;

/**
 * WS-I port-type implementation for the Factory service operations
 */
public class Factory extends BasePortType {

    /**
     * Creates a new collection set given some parameters
     *
     * @param params
     * @return the endpoint reference of the new collection set
     *
     * @throws CYTATOFault
     */
    public EndpointReferenceType createMaster(FactoryParams params) 
    throws CYTATOFault 
    {
    	
    	// The same message prefixes the log entry and the fault in both catch branches.
    	String errMsg = "Could not create Master";
        try {
            if (params==null)
                throw new CYTATOUnrecoverableException(new IllegalArgumentException("Creation parameters are missing"));
            
            getServiceContext().useCallerCredentials();
            
            // The factory parameters are the only creation argument passed to the WS home, and
            // store persists the new set before its endpoint reference is returned.
            CollectionSet set = (CollectionSet) MasterContext.getContext().getWSHome().create(new Object[]{params});
            set.store();
            return set.getEPR();
        } catch (CYTATOException e) {
        	this.logger.error(errMsg, e);
            throw e.toFault(errMsg);
        } catch (Exception e) {
        	this.logger.error(errMsg, e);
        	throw getServiceContext().getDefaultException(errMsg, e).toFault();
        }
    }
    
    /**
     * Deploys a plugin read from the given URL
     *
     * @param params
     * @return {@link VOID}
     *
     * @throws CYTATOFault
     */
    public VOID deployPlugin(Plugin params) 
    throws CYTATOFault 
    {
    	
    	String errMsg = "Could not deploy plugin";
        try {
            if (params==null||params.getUrl()==null)
                throw new CYTATOUnrecoverableException(new IllegalArgumentException("No parameters provided"));
            
            // Any failure opening the URL, including a malformed address, reaches the second catch
            // branch and becomes a default fault.
            PluginManager.deploy(new URL(params.getUrl()).openStream());
            return new VOID();
        } catch (CYTATOException e) {
        	this.logger.error(errMsg, e);
            throw e.toFault(errMsg);
        } catch (Throwable e) {
        	// Unlike createMaster, this catches Throwable, so Errors raised during deployment also
        	// become a fault.
        	this.logger.error(errMsg, e);
        	throw getServiceContext().getDefaultException(errMsg, e).toFault();
        }
    }
    
    /**
     * Deploys a plugin read from the first BLOB of a ResultSet
     *
     * @param resultSetEPR
     * @return {@link VOID}
     *
     * @throws CYTATOFault
     */
    public VOID deployPluginRS(String /*ResultSet Locator*/ resultSetEPR) 
    throws CYTATOFault 
    {
    	
    	String errMsg = "Could not deploy plugin using ResultSet";
        try {
            if (resultSetEPR==null)
                throw new CYTATOUnrecoverableException(new IllegalArgumentException("No epr provided"));
            
            RSBLOBIterator iterator  = RSBLOBReader.getRSBLOBReader(new RSLocator(resultSetEPR)).makeLocal(new RSResourceLocalType()).getRSIterator();
            // Elements are requested as ResultElementBLOBGeneric until the first non-null one is
            // returned; later elements are never read.
            ResultElementBLOBGeneric blob = null;
            while (blob==null&&iterator.hasNext()) blob = iterator.next(ResultElementBLOBGeneric.class);

            // A result set without such an element raises a plain Exception, which is logged and
            // reported through the default fault.
            if (blob==null) throw new Exception("Invalid resultset for plugin");
            
            PluginManager.deploy(blob.getContentOfBLOB());
            return new VOID();
        } catch (CYTATOException e) {
        	this.logger.error(errMsg, e);
            throw e.toFault(errMsg);
        } catch (Throwable e) {
        	this.logger.error(errMsg, e);
        	throw getServiceContext().getDefaultException(errMsg, e).toFault();
        }
    }
}
