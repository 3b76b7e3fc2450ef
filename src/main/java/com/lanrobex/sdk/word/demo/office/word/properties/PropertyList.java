/*
 * A Property whose value is an ordered list of IntTuple items; elements are compared, copied and
 * printed through IntTuple methods.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import java.util.ArrayList;
import java.util.Iterator;

public class PropertyList extends Property {
	private static final long SERIAL_ID = -6064899620691623830L;

	protected ArrayList items; // contains Object instances

	public PropertyList(ArrayList array) {
		if (array != null)
			items = array;
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	/**
	 * One-level deep copy: each item is cast to IntTuple and cloned, so a non-IntTuple item throws
	 * ClassCastException.
	 */
	public ArrayList cloneItems() {
		final ArrayList result = new ArrayList();
		final Iterator i = items.iterator();

		while (i.hasNext()) {
			IntTuple item = (IntTuple) i.next();
			result.add((IntTuple)item.clone());
		}
		return result;
	}

	@Override
	public boolean equalTo(Property other) {
		boolean res = false;

		if (other instanceof PropertyList) {
			PropertyList list = (PropertyList)other;
			if (items.size() == list.size()) {
				Iterator i1 = items.iterator();
				Iterator i2 = list.items.iterator();

				while (i1.hasNext()) {
					if (!((IntTuple)i1.next()).equals((IntTuple)i2.next()))
						return false;
				}
				res = true;
			}
		}
		return res;
	}

	public int size() {
		return items.size();
	}

	public IntTuple getTypedItem(int index) {
		return (IntTuple)items.get(index);
	}
	
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();

		result.append(getClass().getSimpleName()).append('[');
		Iterator i = items.iterator();
		while (i.hasNext()) {
			result.append(((IntTuple)i.next()).toString());
		}
		result.append(']');
		return result.toString();
	}
}
