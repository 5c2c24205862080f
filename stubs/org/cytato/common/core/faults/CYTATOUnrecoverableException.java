/* Stand-in for the container's fault framework: an exception that fails however often it is tried. */
package org.cytato.common.core.faults;

public class CYTATOUnrecoverableException extends CYTATOException {

	private static final long serialVersionUID = 1L;

	public CYTATOUnrecoverableException(String message) { super(message); }

	public CYTATOUnrecoverableException(Throwable cause) { super(cause); }

	public CYTATOUnrecoverableException(String message, Throwable cause) { super(message, cause); }
}
