/*
 * Immutable id made of an optional text prefix, a long number and the GeneratorKey of its
 * generator. toString and the static parse are inverses: prefix "N" with value 42 prints as N42,
 * and parse("N", "N42") gives 42. Equality needs all three parts to match, so equal numbers from
 * different generators differ.
 */
package com.lanrobex.office.powerpoint.drawing;

public class PrefixedId {

	private String prefix;

	private long value;

	private GeneratorKey key;

	PrefixedId(String prefix, long value, GeneratorKey key) {
		this.prefix = prefix;
		this.value = value;
		this.key = key;
	}

	static long parse(String prefix, String key) {
		long value;
		if (prefix == null) {
			value = Long.parseLong(key);
		} else {
			// A key without the prefix is rejected; text after the prefix that is not a long makes
			// Long.parseLong throw NumberFormatException.
			if (key.startsWith(prefix)) {
				value = Long.parseLong(key.substring(prefix.length()));
			} else {
				throw new IllegalArgumentException("Key '" + key
						+ "' should have prefix '" + prefix + "'.");
			}
		}
		return value;
	}

	String getPrefix() {
		return prefix;
	}

	public long getValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PrefixedId other = (PrefixedId) obj;
		if (prefix == null) {
			if (other.prefix != null)
				return false;
		} else if (!prefix.equals(other.prefix))
			return false;
		if (key == null) {
			if (other.key != null)
				return false;
		} else if (!key.equals(other.key))
			return false;
		if (value != other.value)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((prefix == null) ? 0 : prefix.hashCode());
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		// Folds the 64-bit value into 32 bits by XOR of its high and low halves.
		result = prime * result + (int) (value ^ (value >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return prefix == null ? String.valueOf(value) : prefix + value;
	}

}
