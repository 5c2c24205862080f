package org.cytato.dir.master.stubs;

/**
 * Names a plugin by the URL it can be read from.
 */
public class Plugin implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String url;

	public String getUrl() { return url; }

	public void setUrl(String url) { this.url = url; }

}
