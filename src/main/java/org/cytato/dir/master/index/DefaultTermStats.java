package org.cytato.dir.master.index;

/**
 * The default implementation for {@link TermStats}
 */
public class DefaultTermStats implements TermStats {

	int docFrequency;
	int frequency;

	/**
	 * Returns the document frequency of the term in the collection
	 * @return the document frequency
	 */
	public int getDocFrequency() {
		return this.docFrequency;
	}

	/**
	 * Sets the document frequency of the term in the collection
	 * @param docFrequency the document frequency to be set 
	 */
	public void setDocFrequency(int docFrequency) {
		this.docFrequency = docFrequency;
	}

	/**
	 * Returns the collection frequency, i.e. the total number that this term appears in the whole collection
	 * @return the collection frequency
	 */
	public int getFrequency() {
		return this.frequency;
	}

	/**
	 * Sets the collection frequency, i.e. the total number that this term appears in the whole collection
	 * @param frequency the collection frequency to be set
	 */
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
}
