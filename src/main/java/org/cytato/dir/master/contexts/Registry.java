package org.cytato.dir.master.contexts;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.cytato.common.core.utils.logging.CYTATOLog;
import org.cytato.dir.master.Prototyped;

/**
 * Keeps the processors (rankers, mergers) of each type and finds those that take some parameters.
 */
public class Registry {

	public static class ProcessorNotFoundException extends Exception {

		private static final long serialVersionUID = 1L;

		public ProcessorNotFoundException(String message) {
			super(message);
		}
	}

	private static final CYTATOLog logger = new CYTATOLog(Registry.class);

	private static final Map<Class<?>, LinkedList<Class<?>>> processors = new HashMap<Class<?>, LinkedList<Class<?>>>();

	/**
	 * Registers a processor of a type. The processor registered last is tried first.
	 */
	public static synchronized void register(Class<?> type, Class<?> processor) {
		LinkedList<Class<?>> registered = processors.computeIfAbsent(type, t -> new LinkedList<Class<?>>());
		if (!registered.contains(processor)) registered.addFirst(processor);
	}

	/**
	 * Returns a new instance of each processor of the type that takes the parameters, in the order
	 * they are to be tried. A processor takes them when they are an instance of its prototype's
	 * class and, for each property that the prototype sets, their value is an instance of the
	 * class of the prototype's value. A processor without prototype takes any.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> findProcessor(Class<T> type, Object params) throws ProcessorNotFoundException {
		List<Class<?>> candidates;
		synchronized (Registry.class) {
			candidates = new ArrayList<Class<?>>(processors.getOrDefault(type, new LinkedList<Class<?>>()));
		}
		List<T> found = new ArrayList<T>();
		for (Class<?> candidate : candidates) {
			try {
				T processor = (T) candidate.getDeclaredConstructor().newInstance();
				if (!(processor instanceof Prototyped) || takes(((Prototyped<?>) processor).getPrototype(), params))
					found.add(processor);
			} catch (Exception e) {
				logger.warn("Could not try processor " + candidate.getName(), e);
			}
		}
		if (found.isEmpty())
			throw new ProcessorNotFoundException("no " + type.getSimpleName() + " takes " + (params == null ? null : params.getClass().getName()));
		return found;
	}

	private static boolean takes(Object prototype, Object params) throws Exception {
		if (!prototype.getClass().isInstance(params)) return false;
		for (Method getter : prototype.getClass().getMethods()) {
			if (!getter.getName().startsWith("get") || getter.getParameterCount() > 0 || getter.getDeclaringClass() == Object.class)
				continue;
			Object value = getter.invoke(prototype);
			if (value != null && !value.getClass().isInstance(getter.invoke(params))) return false;
		}
		return true;
	}
}
