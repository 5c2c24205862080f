/* Stand-in for the container's fault framework: the fault that a service operation returns. */
package org.cytato.common.core.faults;

public class CYTATOFault extends Exception {

	private static final long serialVersionUID = 1L;

	public CYTATOFault(String message, Throwable cause) { super(message, cause); }
}
