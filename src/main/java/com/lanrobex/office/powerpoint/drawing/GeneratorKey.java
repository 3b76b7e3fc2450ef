/*
 * Identifies an IdGenerator by a class plus an optional name. Instances come only from the two
 * of() factories. Equality and hashing compare both fields and treat two nulls as equal, so keys
 * work as map keys in GeneratorRegistry.
 */
package com.lanrobex.office.powerpoint.drawing;

public class GeneratorKey {

	private Class type;

	private String name;

	private GeneratorKey(Class type) {
		this(type, null);
	}

	private GeneratorKey(Class type, String name) {
		this.type = type;
		this.name = name;
	}

	public static GeneratorKey of(Class type) {
		return new GeneratorKey(type);
	}

	public static GeneratorKey of(Class type, String name) {
		return new GeneratorKey(type, name);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GeneratorKey other = (GeneratorKey) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		return true;
	}

	/**
	 * Both fields feed the hash, so of(type) and of(type, null) are equal and hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

}
