/* Stand-in for the container's base class of port types. */
package org.cytato.common.core.porttypes;

public abstract class CYTATOPortType {}
