/*
 * Keeps properties in an int-keyed sparse map. setProperty is the single write path, with put
 * delegating to it, and it checks values with isAcceptable unless they equal Property.NO_VALUE.
 * copy and copyTo duplicate the map entries but share the Property objects.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import com.lanrobex.sdk.word.demo.office.util.IntObjectMap;

/**
 * Yet another property holding class based on sparse array implementation.
 */
public class PropertyMap extends StyleProperties
{
	private static final long serialVersionUID = 1969728616862648505L;
	/**
	 * Room for 5 entries at first; copy sizes the clone's map to the current entry count instead.
	 */
	protected IntObjectMap properties = new IntObjectMap(5);

	@Override
	public StyleProperties copy()
	{
		PropertyMap clone = (PropertyMap) super.copy();
		// The clone gets its own map before copyTo fills it, so later writes to either map stay
		// separate.
		clone.properties = new IntObjectMap(properties.size());
		copyTo(clone);
		return clone;
	}

	/**
	 * Removes the property.
	 */
	public final void removeProperty(int id)
	{
		properties.delete(id);
	}

	@Override
	public void copyTo(PropertyMap dest)
	{
		// Keys already in dest stay unless the same key overwrites them; dest is not cleared
		// first.
		int size = properties.size();
		for (int i = 0; i < size; ++i) {
			int key = properties.keyAt(i);
			Property prop = (Property) properties.valueAt(i);
			dest.properties.put(key, prop);
		}
	}

	public void inheritFrom(StyleProperties source, int[] ids)
	{
		Property sourceProp, targetProp;
		int count;

		count = ids.length;
		// Fills only ids missing here that source has, so existing values win. For ids {1,2} with
		// only 2 set here, just 1 is copied, if source holds it.
		for (int i = 0; i < count; i++) {
			targetProp = findProperty(ids[i]);
			if (targetProp == null) {
				sourceProp = source.findProperty(ids[i]);
				if (sourceProp != null) {
					setProperty(ids[i], sourceProp);
				}
			}
		}
	}

	/**
	 * Checks if property is acceptable for this set.
	 */
	public boolean isAcceptable(int id, Property property)
	{
		return true;
	}

	@Override
	public final Property getRawProperty(int id)
	{
		return (Property) properties.get(id);
	}

	/**
	 * Sets property in current property set.
	 */
	public final void setProperty(int id, Property value)
	{
		// NO_VALUE skips the check; a rejected value throws before the map changes. Here
		// isAcceptable accepts everything.
		if (!Property.NO_VALUE.equalTo(value)) {
			if (!isAcceptable(id, value)) {
				throw new IllegalArgumentException("Wrong property.");
			}
		}
		properties.put(id, value);
	}

	public final void put(int id, Property value)
	{
		setProperty(id, value);
	}

	@Override
	public boolean isEmpty()
	{
		return properties.size() == 0;
	}

	public void clear()
	{
		properties.clear();
	}

	@Override
	public String toString()
	{
		StringBuilder buffer;
		int size;

		buffer = new StringBuilder();
		size = properties.size();
		// One line per entry in map order, using the FieldNameRegistry name when known and the
		// numeric key otherwise.
		for (int i = 0; i < size; ++i) {
			int key = properties.keyAt(i);
			Property value = (Property) properties.valueAt(i);
			String name = FieldNameRegistry.getName(key);
			if (name == null) {
				buffer.append(key);
			}
			else {
				buffer.append(name);
			}
			buffer.append("=");
			buffer.append(value.toString());
			buffer.append("\n");
		}
		return buffer.toString();
	}
}
