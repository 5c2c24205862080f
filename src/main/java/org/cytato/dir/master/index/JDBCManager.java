/*
 * Keeps term statistics per collection in one JDBC table named INDEX, with columns term, sourceURI
 * (the collection ID), ctf and cdf. createIndex opens the shared connection, creates the table and
 * its SQL index on (term, sourceURI) when the table is absent, and prepares the insert, select and
 * delete statements. addTerm, getTerms and removeTerms reuse those statements and getPostings
 * builds its own, so createIndex must be called first. deleteIndex issues SHUTDOWN and closes the
 * connection.
 */
package org.cytato.dir.master.index;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cytato.common.core.contexts.GHNContext;
import org.cytato.common.core.utils.logging.CYTATOLog;

public class JDBCManager implements IndexManager<DefaultTerm,DefaultTermStats> {

	protected static final CYTATOLog logger = new CYTATOLog(JDBCManager.class);

	private static final String CREATESQLINDEX_STMT = "CREATE INDEX I_INDEX ON INDEX (term, sourceURI)";

	private static final String CREATETABLE_STMT = "CREATE CACHED TABLE INDEX (term VARCHAR(50), sourceURI VARCHAR(256), ctf INTEGER, cdf INTEGER)";

	private static final String DELETE_TERMS_STMT = "DELETE FROM INDEX WHERE sourceURI = ?";

	private static final String GET_TERMS_STMT = "SELECT * FROM INDEX WHERE sourceURI = ?";

	private static final String INSERT_TERMS_STMT = "INSERT INTO INDEX (term, sourceURI, ctf, cdf) VALUES (?,?,?,?)";

	private PreparedStatement addTermStatement;
	private PreparedStatement getTermsStatement;
	private PreparedStatement removeTermsStatement;
	Connection conn;

	public JDBCManager() throws Exception {
	}

	/**
	 * @throws Exception 
	 * {@inheritDoc}
	 */
	public void createIndex(IndexCreationParameters params) throws Exception {

		JDBCManagerParams JDBCParams;
		try {
			// A ClassCastException for any other parameter type becomes an
			// IllegalArgumentException that names the given class.
			JDBCParams = (JDBCManagerParams) params;
		} catch (Exception e) { throw new IllegalArgumentException(params.getClass() + " is not a valid type of creation parameters for this index"); }

		//establish a connection
		Class.forName(JDBCParams.getDriverClassName());
		//the index is stored under the storage root
		String connectionString = "jdbc:"+ JDBCParams.getSignature()+":"+ GHNContext.getContext().getStorageRoot() + File.separatorChar + JDBCParams.getIndexName();

		// The URL joins jdbc, the signature and the index path with colons; with signature sig,
		// storage root /store and index name terms on a '/' system, it reads
		// jdbc:sig:/store/terms.
		conn = DriverManager.getConnection(connectionString, JDBCParams.getUserName(), JDBCParams.getPwd());

		// Check if table already exists, if not
		try (ResultSet rs = conn.getMetaData().getTables(null, null, "INDEX",null)) {
			// The metadata lookup lets repeated calls over the same storage keep the existing
			// table and its rows instead of issuing CREATE again.
			if (!rs.next()) {

				// We use a cached table and index it on
				// "term, sourceURI" as the fundamental retrieval method is: "give me all the IDs, ctf, cdf for term 'abc' of a collectionID"
				try (Statement st = conn.createStatement()) {
					st.executeUpdate(CREATETABLE_STMT);
					st.executeUpdate(CREATESQLINDEX_STMT);
				}
			}
		}

		addTermStatement = conn.prepareStatement(INSERT_TERMS_STMT);
		getTermsStatement = conn.prepareStatement(GET_TERMS_STMT);
		removeTermsStatement = conn.prepareStatement(DELETE_TERMS_STMT);
	}	

	/**
	 * {@inheritDoc}
	 */
	public void addTerm(String collectionID, DefaultTerm term) throws Exception {

		// getPostings strips apostrophes from the queried term in the same way, so both sides
		// match. Each call inserts one row, and nothing here looks for an existing row with the
		// same term and collection.
		addTermStatement.setString(1,term.getName().replaceAll("'",""));
		addTermStatement.setString(2,collectionID);
		addTermStatement.setInt(3,term.getStats().getFrequency());
		addTermStatement.setInt(4,term.getStats().getDocFrequency());
		addTermStatement.execute();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<DefaultTerm> getTerms(String collectionID) throws Exception {

		getTermsStatement.setString(1,collectionID);
		ResultSet rs = getTermsStatement.executeQuery();
		
		List<DefaultTerm> terms = new ArrayList<DefaultTerm>();
		while(rs.next()){
			
			// Columns are read by position, which relies on SELECT * returning them in CREATE
			// TABLE order: term, sourceURI, ctf, cdf.
			String termName = rs.getString(1);
			int ctf = rs.getInt(3);
			int cdf = rs.getInt(4);
			DefaultTerm term = new DefaultTerm();
			term.setName(termName);
			DefaultTermStats stats = new DefaultTermStats();
			stats.setFrequency(ctf);
			stats.setDocFrequency(cdf);
			term.setStats(stats);
			terms.add(term);
		}
		
		return terms;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void removeTerms(String collectionID) throws Exception {
		
		removeTermsStatement.setString(1,collectionID);
		removeTermsStatement.executeUpdate();
	}
	

	/**
	 * {@inheritDoc}
	 */
	public Map<String, DefaultTermStats> getPostings(String termName, Collection<String> collectionIDs) throws Exception {
	
		StringBuilder getPostingsStmt = new StringBuilder("SELECT sourceURI,ctf,cdf "+
				"FROM INDEX WHERE UPPER(term) = ?");

		// The leading empty-string literal keeps the IN list valid when collectionIDs is empty;
		// with two IDs the clause becomes IN ( '' ,?,?), bound to parameters 2 and 3.
		getPostingsStmt.append(" AND sourceURI IN ( '' ");
		for (int i = 0; i < collectionIDs.size(); i++)
			getPostingsStmt.append(",?");
		getPostingsStmt.append(")");

		PreparedStatement st = conn.prepareStatement(getPostingsStmt.toString());
		// terms are stored without apostrophes (addTerm)
		st.setString(1, termName.replaceAll("'","").toUpperCase());
		int index = 2;
		for (String u : collectionIDs)
			st.setString(index++, u);
		ResultSet rs = st.executeQuery();

		HashMap<String, DefaultTermStats> postings = new HashMap<String, DefaultTermStats>();
		// UPPER on both sides makes matching case-insensitive; if a collection has several rows
		// for the term, the last row read replaces earlier ones in the map.
		while (rs.next()){
			DefaultTermStats stats = new  DefaultTermStats();
			stats.setFrequency(rs.getInt(2));
			stats.setDocFrequency(rs.getInt(3));
			
			postings.put(rs.getString(1), stats);
		}
		st.close();

		return postings;
	}

	/** 
	 * {@inheritDoc}
	 */
	public void deleteIndex() throws Exception {
		
		Statement st = conn.createStatement();
		st.execute("SHUTDOWN");
		
		conn.close();
	}
}
