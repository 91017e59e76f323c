/*
 * Stand-in for the WiYun 2D engine's TargetSelector: names a public method of a target by its
 * signature, e.g. "time(float)", and calls it with the given arguments.
 */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final Object[] args;
	private final Method method;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.args = args;
		String name = selector.substring(0, selector.indexOf('('));
		String list = selector.substring(selector.indexOf('(') + 1, selector.indexOf(')')).trim();
		String[] names = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			types[i] = typeOf(names[i].trim());
		}
		try {
			method = target.getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no public method " + selector + " on " + target.getClass().getName(), e);
		}
	}

	private static Class<?> typeOf(String name) {
		switch (name) {
		case "float": return float.class;
		case "int": return int.class;
		case "boolean": return boolean.class;
		case "long": return long.class;
		case "double": return double.class;
		default:
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException("unknown parameter type " + name, e);
			}
		}
	}

	public Object getTarget() {
		return target;
	}

	public void invoke() {
		try {
			method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) throw (RuntimeException) cause;
			if (cause instanceof Error) throw (Error) cause;
			throw new IllegalStateException(cause);
		}
	}
}
