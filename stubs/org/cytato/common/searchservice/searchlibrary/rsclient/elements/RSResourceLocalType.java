/* Stand-in for the result-set library: a result set served by a Local resource. */
package org.cytato.common.searchservice.searchlibrary.rsclient.elements;

public class RSResourceLocalType extends RSResourceType {}
