package org.cytato.dir.master.index;

/**
 * The parameters for the creation of a {@link JDBCManager} index
 */
public class JDBCManagerParams implements IndexCreationParameters {

	String indexName;
	String driverClassName;
	String signature;
	String userName;
	String pwd;

	public JDBCManagerParams(String indexName, String driverClassName, String signature, String userName, String pwd) {
		this.indexName = indexName;
		this.driverClassName = driverClassName;
		this.signature = signature;
		this.userName = userName;
		this.pwd = pwd;
	}

	public String getIndexName() { return this.indexName; }

	/** Returns the JDBC driver class to load */
	public String getDriverClassName() { return this.driverClassName; }

	/** Returns the part of the JDBC URL between "jdbc:" and the database path, e.g. hsqldb:file */
	public String getSignature() { return this.signature; }

	public String getUserName() { return this.userName; }

	public String getPwd() { return this.pwd; }
}
