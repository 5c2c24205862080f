/* Stand-in for the result-set library: the kind of resource that serves a result set. All are files here. */
package org.cytato.common.searchservice.searchlibrary.rsclient.elements;

public abstract class RSResourceType {}
