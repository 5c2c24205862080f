/*
 * Persists a Collection's document count and term count after the data the superclass handles, and
 * reads them back in the same order. onLoad and onStore must keep this order, because the stream
 * holds the two values without names.
 */
package org.cytato.dir.master.persistence;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.cytato.common.core.persistence.GCUBELRFilePersistenceDelegate;
import org.cytato.dir.master.state.Collection;

/**
 * {@link GCUBELRFilePersistenceDelegate} for {@link Collection}s
 */
public class CollectionDelegate extends GCUBELRFilePersistenceDelegate<Collection>
{

	@Override
	protected void onLoad(Collection resource, ObjectInputStream ois) throws Exception 
	{
		super.onLoad(resource, ois);
		resource.setNumberOfDocuments((Long) ois.readObject());
		resource.setNumberOfTerms((Long) ois.readObject());
	}
	
	@Override
	protected void onStore(Collection resource, ObjectOutputStream oos) throws Exception 
	{
		super.onStore(resource, oos);
		oos.writeObject(resource.getNumberOfDocuments());
		oos.writeObject(resource.getNumberOfTerms());
	}
}
