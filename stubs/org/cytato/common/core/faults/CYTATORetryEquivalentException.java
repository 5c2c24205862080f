/* Stand-in for the container's fault framework: an exception that may succeed when tried on an equivalent service. */
package org.cytato.common.core.faults;

public class CYTATORetryEquivalentException extends CYTATOException {

	private static final long serialVersionUID = 1L;

	public CYTATORetryEquivalentException(String message) { super(message); }

	public CYTATORetryEquivalentException(Throwable cause) { super(cause); }

	public CYTATORetryEquivalentException(String message, Throwable cause) { super(message, cause); }
}
