/*
 * Parses a statistics stream, supplied beforehand through setStatisticsAsStream, into terms stored
 * under the handled collection's id in the service's index manager. It also records the document
 * count and the term count on the collection.
 */
package org.cytato.dir.master.tasks;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.cytato.common.core.utils.handlers.CYTATOHandler;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.index.DefaultTerm;
import org.cytato.dir.master.index.DefaultTermStats;
import org.cytato.dir.master.index.IndexManager;
import org.cytato.dir.master.state.Collection;
import org.kxml2.io.KXmlParser;

public class DescriptionIngester<T extends Collection> extends CYTATOHandler<T> {

	private KXmlParser parser=new KXmlParser();//reused
	
	InputStream stream;
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() throws Exception {
		
		//flush previous content
		IndexManager<DefaultTerm, DefaultTermStats> manager=(IndexManager<DefaultTerm, DefaultTermStats>) ServiceContext.getContext().getIndexManager();
		// Existing terms for the collection are removed before parsing starts, so a stream that
		// fails midway leaves only the terms ingested up to that point.
		manager.removeTerms(getHandled().getID());
		
		// load onto a buffered reader to parse remote statistics as they arrive
		BufferedReader reader=new BufferedReader(new InputStreamReader(stream));
		try{
			parser.setInput(reader);

			DefaultTerm t=new DefaultTerm();
			DefaultTermStats ts=new DefaultTermStats();
			t.setStats(ts);

			int termCount = 0;
			// Start tags numDocs, t, d and c fill the collection's document count and the shared
			// term and its stats. An end tag named term stores that term. A term that fails to
			// store is logged and not counted, so termCount reflects only successful adds.
			while(true){
		        int type = parser.next();
		        String name = parser.getName();
		        if (type == parser.START_TAG) {
					if(name.equals("numDocs"))
						getHandled().setNumberOfDocuments(Integer.parseInt(parser.nextText()));
					else if(name.equals("t"))
						t.setName(parser.nextText());
					else if(name.equals("d"))
						ts.setDocFrequency(Integer.parseInt(parser.nextText()));
					else if(name.equals("c"))
						ts.setFrequency(Integer.parseInt(parser.nextText()));
		        } else if (type == parser.END_TAG){
		        	if (name.equals("term")){
		        		try{
		        			manager.addTerm(getHandled().getID(), t);
		        			termCount ++;
		        		}catch(Exception dberror){
		        			logger.warn("Could not ingest term " + t.getName(), dberror);
		        		}
		        	}
		        }else if (type == parser.END_DOCUMENT)
		              break;
				
			}
			getHandled().setNumberOfTerms(termCount);
			logger.info(termCount + " terms ingested into index.");
		} finally{
			// Closing the buffered reader also closes the supplied stream.
			if (reader!=null) reader.close();
		}
	}
	
	public void setStatisticsAsStream(InputStream stream){
		this.stream=stream;
	}

}
