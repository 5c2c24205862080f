/*
 * Empty marker type; rankers cast it to the concrete query they expect.
 */
package org.cytato.dir.master.queries;

public interface Query {

}
