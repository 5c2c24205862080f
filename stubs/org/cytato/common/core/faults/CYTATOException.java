/* Stand-in for the container's fault framework: a service exception that turns into a fault. */
package org.cytato.common.core.faults;

public class CYTATOException extends Exception {

	private static final long serialVersionUID = 1L;

	public CYTATOException(String message) { super(message); }

	public CYTATOException(Throwable cause) { super(cause.getMessage(), cause); }

	public CYTATOException(String message, Throwable cause) { super(message, cause); }

	/** Returns the fault to send to the caller: the given messages, then this exception's own. */
	public CYTATOFault toFault(String... messages) {
		StringBuilder message = new StringBuilder();
		for (String m : messages) message.append(m).append(": ");
		return new CYTATOFault(message + String.valueOf(getMessage()), getCause());
	}
}
