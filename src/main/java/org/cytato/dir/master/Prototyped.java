package org.cytato.dir.master;

/**
 * A processor that describes the parameters it takes by a prototype: the parameters must be of
 * the prototype's class, and each property that the prototype sets must be of that value's class.
 */
public interface Prototyped<T> {

	public T getPrototype();

}
