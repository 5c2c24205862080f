/*
 * Persists a CollectionSet's list of collection IDs after the superclass data and reads that list
 * back on load.
 */
package org.cytato.dir.master.persistence;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.cytato.common.core.persistence.GCUBEWSFilePersistenceDelegate;
import org.cytato.dir.master.state.Collection;
import org.cytato.dir.master.state.CollectionSet;

/**
 * {@link GCUBEWSFilePersistenceDelegate} for {@link CollectionSet}s
 */
public class CollectionSetDelegate extends GCUBEWSFilePersistenceDelegate<CollectionSet> 
{

	@SuppressWarnings("unchecked")
	@Override
	protected void onLoad(CollectionSet resource, ObjectInputStream ois) throws Exception 
	{
		super.onLoad(resource, ois);
		resource.setCollectionIDs((List<String>) ois.readObject());
	}
	
	@Override
	protected void onStore(CollectionSet resource, ObjectOutputStream oos) throws Exception 
	{
		super.onStore(resource, oos);
		
		oos.writeObject(resource.getCollectionIDs());
	
		// Storing the set also stores each of its collections, while onLoad restores only the ID
		// list, so each collection is persisted through its own delegate.
		for (Collection c : resource.getCollections().values())
			c.store();
	}
}
