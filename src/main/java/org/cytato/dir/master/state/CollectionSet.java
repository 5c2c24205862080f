/*
 * Holds collection ids as a multi-valued resource property and matches each id with a collection
 * resource in the master context's local home. Adding an id creates that resource and records the
 * id only if creation succeeds. Removing an id drops it from the property and then removes the
 * resource. Lookups through getCollections prune any id whose resource can no longer be found.
 */
package org.cytato.dir.master.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cytato.common.core.state.GCUBEWSResource;
import org.cytato.dir.master.contexts.MasterContext;
import org.cytato.dir.master.stubs.FactoryParams;

public class CollectionSet extends GCUBEWSResource {
	
	protected static final String RP_COLLECTIONIDs = "CollectionIDs";
	protected static String [] RPNames = new String [] {RP_COLLECTIONIDs};
	
	
	@Override
	protected void initialise(Object... parameters) throws Exception {
		// A null or empty id list returns early and leaves the set empty, because addCollections
		// rejects empty input.
		FactoryParams p = (FactoryParams)parameters[0];
		if (p==null || p.getCollectionIDs()==null || p.getCollectionIDs().length==0)
			return;
		addCollections(p.getCollectionIDs());		
	}
	
	public int getSize() {
		return getCollectionIDs().size();
	}
	
	public synchronized List<String> getCollectionIDs() {
		List<String> ids=new ArrayList<String>();
		for (Iterator<?> i=getResourcePropertySet().get(RP_COLLECTIONIDs).iterator();i.hasNext();)
			ids.add((String) i.next());
		return ids;
	}
	
	/**
	 * Appends each id to the property without clearing it and without creating any collection
	 * resource.
	 */
	public synchronized void setCollectionIDs(List<String> ids) {

		for (String id : ids)
			getResourcePropertySet().get(RP_COLLECTIONIDs).add(id);
		
	}
	
	@SuppressWarnings("unchecked")
	public synchronized Map<String,Collection> getCollections(String ... ids){
		Map<String,Collection> map = new HashMap<String, Collection>();

		// With no ids, every recorded id is looked up. An id whose find fails is left out of the
		// map and removed from the set. With ids a and b where b is missing, the map holds only a
		// and b is removed.
		if (ids.length==0)
			ids=getCollectionIDs().toArray(new String [0]);
		for (String id : ids) {
			try {
				map.put(id,(Collection) MasterContext.getContext().getLocalHome().find(id));
			} catch(Exception e) {
				logger.warn("Collection "+id+" no longer available, removing it from CollectionSet "+getID());
				removeCollections(id);
			}
		}
		return map;
	}

	public long getDocumentSize(){
		long size=0;
		for (Collection c : getCollections().values())
			size+=c.getNumberOfDocuments();
		return size;
	}
	
	public synchronized void addCollections(String ... ids) throws Exception{
		if (ids == null || ids.length == 0)
			throw new IllegalArgumentException("no collections specified");
		// Ids already recorded are skipped, so adding an id a second time neither recreates its
		// resource nor records it twice.
		List<String> currentIDs = getCollectionIDs();
		for (String id : ids){
			if (!currentIDs.contains(id)){
				try {
					MasterContext.getContext().getLocalHome().create(id);
				} catch (Exception e){
					// A failed creation is logged and skips the id, which is not recorded.
					logger.warn("Could not add collection "+id+" to CollectionSet "+getID(), e);
					continue;
				}
				getResourcePropertySet().get(RP_COLLECTIONIDs).add(id);
				logger.info("Added collection "+id+" to CollectionSet "+getID());
			}
		}

	}
	
	public synchronized void removeCollections(String ... ids){
		if (ids == null || ids.length == 0)
			throw new IllegalArgumentException("Null or empty input");
		logger.debug("Removing collections " + Arrays.asList(ids) + " from CollectionSet " + getID());
		for (String id : ids){
			// Only ids actually present in the property are removed from the local home. A failing
			// removal is logged, and the id stays out of the property.
			if (getResourcePropertySet().get(RP_COLLECTIONIDs).remove(id)){
				try {
					MasterContext.getContext().getLocalHome().remove(id);
				} catch (Exception e) {

					logger.warn("Could not remove collection " + id + " from CollectionSet " + getID(),e);
				}
			}
		}

	}
	
	@Override
	public String[] getPropertyNames() {
		return RPNames;
	}

}
