/* Stand-in for the result-set library: a result set served by a WSRF resource. */
package org.cytato.common.searchservice.searchlibrary.rsclient.elements;

public class RSResourceWSRFType extends RSResourceType {}
