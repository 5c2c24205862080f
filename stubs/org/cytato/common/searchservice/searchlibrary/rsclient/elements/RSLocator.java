/* Stand-in for the result-set library: a result set's locator, the path of the file that holds it. */
package org.cytato.common.searchservice.searchlibrary.rsclient.elements;

public class RSLocator {

	private final String locator;

	public RSLocator(String locator) { this.locator = locator; }

	public String getLocator() { return locator; }
}
