package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.drawing.PropertyArray;

/**
 * Property container backed by an id-keyed array with an initial capacity of 5.
 */
public class PropertySet extends PropertyContainer {

	private static final long serialVersionUID = 1969728616862648505L;
	protected PropertyArray properties = new PropertyArray(5);

	/**
	 * Makes a new array so the copy does not share storage with this set; values themselves are
	 * shared.
	 */
	@Override
	public PropertyContainer copy() {
		PropertySet r = (PropertySet) super.copy();
		int n = properties.size();
		r.properties = new PropertyArray(n);
		applyTo(r);
		return r;
	}

	/**
	 * Copies the given properties from another container wherever this set
	 * has no value yet.
	 */
	public void copyProperties(final PropertyContainer local, final int[] ids) {
		for (int id : ids) {
			if (getValue(id) == null) {
				PropertyValue propertyValue = local.getValue(id);
				if (propertyValue != null) {
					this.setProperty(id, propertyValue);
				}
			}
		}
	}

	/**
	 * Writes every entry into the result, overwriting values already there under the same id.
	 */
	@Override
	public void applyTo(final PropertySet result) {
		int m = properties.size();
		for (int i = 0; i < m; i++) {
			int id = properties.keyAt(i);
			PropertyValue value = (PropertyValue) properties
					.valueAt(i);
			result.properties.put(id, value);
		}
	}

	/**
	 * Check whether this container accepts value of given type for property of
	 * certain ID.
	 */
	public boolean accepts(int id, PropertyValue<?> value) {
		return true;
	}

	/**
	 * Stores the value unless it is rejected by {@link #accepts(int, PropertyValue)}.
	 */
	public final void setProperty(int id, PropertyValue value) {
		// The null value bypasses accepts, so it can be stored under any id; anything else
		// rejected throws.
		if (PropertyValue.NULL_VALUE.matches(value) || accepts(id, value)) {
			properties.put(id, value);
		} else {
			throw new IllegalArgumentException("Wrong property.");
		}
	}

	/**
	 * Check whether this property set contains any property value
	 * 
	 */
	@Override
	public boolean isEmpty() {
		return this.properties.size() == 0;
	}

	@Override
	public final PropertyValue lookup(int id) {
		return (PropertyValue) properties.get(id);
	}

	public void clear() {
		this.properties.clear();
	}

	public final void remove(int id) {
		properties.delete(id);
	}

	/**
	 * One "name=value" line per entry, falling back to the numeric id when no name is registered.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		for (int i = 0, n = this.properties.size(); i < n; i++) {
			int id = this.properties.keyAt(i);
			PropertyValue propertyValue = (PropertyValue) this.properties
					.valueAt(i);
			String name = PropertyNames.getInstance().getName(id);
			if (name == null) {
				out.append("" + id);
			} else {
				out.append(name);
			}
			out.append("=");
			out.append(propertyValue.toString());
			out.append("\n");
		}
		return out.toString();
	}
}
