/* Stand-in for the container's types: the empty message. */
package org.cytato.common.core.types;

public class VOID implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
