/* Stand-in for the WSRF framework's exception about a stateful resource. */
package org.globus.wsrf;

public class ResourceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResourceException(String message) { super(message); }

	public ResourceException(String message, Throwable cause) { super(message, cause); }
}
