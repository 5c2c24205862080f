/* Stand-in for the full-text index lookup service's messages: asks a lookup for its index statistics. */
package org.cytato.indexmanagement.fulltextindexlookup.stubs;

public class CreateStatistics {}
