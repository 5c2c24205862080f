package org.cytato.dir.master;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.cytato.common.core.state.GCUBEWSHome;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.porttypes.Factory;
import org.cytato.dir.master.stubs.FactoryParams;

/**
 * Test helper: a storage root and an infrastructure folder of the test's own, whose documents,
 * indices and result sets the tests write.
 */
public class Infrastructure {

	public static File folder;

	/** Points the node and the stand-ins at new folders; the service is not initialised yet. */
	public static void create() throws Exception {
		Path root = Files.createTempDirectory("cytato");
		folder = new File(root.toFile(), "infrastructure");
		new File(folder, "is").mkdirs();
		System.setProperty("cytato.storage", new File(root.toFile(), "storage").getPath());
		System.setProperty("cytato.infrastructure", folder.getPath());
		write("is/factory.xml", "<RunningInstance><ServiceName>FullTextIndexLookup</ServiceName><AccessPoint>"
				+ "<Endpoint EntryName=\"cytato/indexmanagement/fulltextindexlookup/FullTextIndexLookupFactory\">ftfactory:test</Endpoint>"
				+ "</AccessPoint></RunningInstance>");
	}

	public static void start() throws Exception {
		create();
		ServiceContext.getContext().initialise();
	}

	public static File write(String path, String content) throws Exception {
		File file = new File(folder, path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), content);
		return file;
	}

	/** Writes a finished index of the collection, holding the documents. */
	public static void index(String collectionID, String... documents) throws Exception {
		write("is/index-" + collectionID + ".xml", "<WSResource xmlns:gc=\"http://cytato.org/namespaces/common/core\">"
				+ "<gc:ServiceName>FullTextIndexManagement</gc:ServiceName><gc:Address>ftm:" + collectionID + "</gc:Address>"
				+ "<CollectionID>" + collectionID + "</CollectionID><indexID>idx-" + collectionID + "</indexID>"
				+ "<IndexStatus>FINISHED</IndexStatus></WSResource>");
		for (int i = 0; i < documents.length; i++) write("index/idx-" + collectionID + "/d" + i + ".txt", documents[i]);
	}

	/** Publishes a live head-partition lookup of the collection, on the index of another collection. */
	public static void lookup(String collectionID, String indexCollectionID) throws Exception {
		write("is/lookup-" + collectionID + ".xml", "<WSResource xmlns:gc=\"http://cytato.org/namespaces/common/core\">"
				+ "<gc:ServiceName>FullTextIndexLookup</gc:ServiceName><gc:Address>ftlookup:idx-" + indexCollectionID + "</gc:Address>"
				+ "<CollectionID>" + collectionID + "</CollectionID><IsHeadPartition>true</IsHeadPartition></WSResource>");
	}

	/** Creates a collection set through the Factory and addresses the calls that follow to it. */
	public static String createMaster(String... collectionIDs) throws Exception {
		FactoryParams params = new FactoryParams();
		params.setCollectionIDs(collectionIDs);
		String key = new Factory().createMaster(params).getAddress();
		GCUBEWSHome.setCallTarget(key);
		return key;
	}

	/** Returns a record: its id, collection, RankID, then (if wc is not null) its word count and term:tf pairs. */
	public static String record(String id, String collection, String rank, Integer wc, String... terms) {
		StringBuilder record = new StringBuilder("<record id=\"" + id + "\" collection=\"" + collection + "\">"
				+ "<attribute name=\"RankID\" value=\"" + rank + "\"/>");
		if (wc != null) {
			record.append("<docStatistics wc=\"" + wc + "\"><terms>");
			for (String term : terms)
				record.append("<term name=\"" + term.split(":")[0] + "\" tf=\"" + term.split(":")[1] + "\"/>");
			record.append("</terms></docStatistics>");
		}
		return record.append("</record>").toString();
	}

	/** Writes an XML result set and returns its locator. */
	public static String resultSet(String name, String... records) throws Exception {
		return write("rs/" + name + ".xml", "<ResultSet>" + String.join("", records) + "</ResultSet>").getPath();
	}
}
