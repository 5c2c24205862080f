package org.cytato.dir.master.index;

/**
 * The TermStats contains some statistics which are essential
 * for the effective creation of term indices, namely:
 * 
 * + frequency: which represents the number of occurences of this term in the
 *            collection
 * + docFrequency: which represents the document frequency of this term
 */
public interface TermStats {

}
