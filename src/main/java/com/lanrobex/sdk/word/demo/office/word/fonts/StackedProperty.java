/*
 * Layers StyleProperties objects, each tagged with the offset where it starts, in order of
 * nondecreasing offset. The top index marks the highest active layer and is set by seekTop for a
 * position. Property lookups, isEmpty and copyTo look only at layers 0 through top, and
 * getRawProperty gives higher layers precedence.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.util.ArrayUtil;
import com.lanrobex.sdk.word.demo.office.word.properties.Property;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

/**
 * 多样式属性
 */
public class StackedProperty extends StyleProperties {
	private static final long serialVersionUID = 4857380947329078040L;
	StyleProperties[] values = new StyleProperties[1];
	int[] offsets = new int[1];
	int count;
	int top;

	public StackedProperty(StyleProperties newValue, int offset) {
		this.values[0] = newValue;
		this.offsets[0] = offset;
		this.count = 1;
		this.top = 0;
	}

	/**
	 * Grows both arrays to exactly the requested size and keeps the first count entries.
	 */
	private void ensureCapacity(int capacity) {
		if (this.offsets.length < capacity) {
			int[] newOffsets = new int[capacity];
			StyleProperties[] newValues = new StyleProperties[capacity];
			System.arraycopy(this.offsets, 0, newOffsets, 0, this.count);
			System.arraycopy(this.values, 0, newValues, 0, this.count);
			this.offsets = newOffsets;
			this.values = newValues;
		}
	}

	/**
	 * Flattens the active layers into one new PropertyMap, bottom layer first. With no layers the
	 * map is empty, and any exception gives null.
	 */
	@Override
	public StyleProperties copy() {
		PropertyMap result;
		try {
			result = new PropertyMap();
			if (this.count > 0) {
				for (int i = 0; i <= this.top; i++)
					this.values[i].copyTo(result);
				return result;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Clears the layers from the search position onward and shrinks count to that position.
	 */
	public void truncate(int boundary) {
		int pos = ArrayUtil.binarySearch(this.offsets, boundary, 0, this.count);

		for (int i = pos; i < this.count; i++)
			this.values[i] = null;
		this.count = pos;
	}

	@Override
	public void copyTo(PropertyMap target) {
		for (int i = 0; i <= this.top; i++)
			this.values[i].copyTo(target);
	}

	/**
	 * Picks the last layer that starts at or before pos, moving forward past ties. With offsets
	 * [0, 4, 4, 9] and pos 4, a search that lands on either 4 ends with top 2.
	 */
	void seekTop(int pos) {
		int index = ArrayUtil.binarySearch(this.offsets, pos, 0, this.count);

		if ((index == this.count) || (this.offsets[index] > pos))
			index--;
		while ((index < this.count - 1) && (this.offsets[(index + 1)] == pos))
			index++;
		this.top = index;
	}

	/**
	 * A value whose offset is below the last stored one is dropped without notice, which keeps the
	 * offsets sorted for the binary searches.
	 */
	public void push(StyleProperties value, int offset) {
		int count = this.count;

		if ((count == 0) || (this.offsets[(count - 1)] <= offset)) {
			ensureCapacity(count + 1);
			this.values[count] = value;
			this.offsets[count] = offset;
			this.count += 1;
		}
	}

	@Override
	public Property getRawProperty(int id) {
		if (this.count != 0) {
			for (int i = this.top; i >= 0; i--) {
				Property prop = this.values[i].getRawProperty(id);

				if (prop != null)
					return prop;
			}
		}
		return null;
	}

	@Override
	public boolean isEmpty() {
		boolean empty = true;
		if (this.count != 0) {
			for (int i = this.top; i >= 0; i--) {
				if (!(this.values[i].isEmpty())) {
					empty = false;
					break;
				}
			}
		}
		return empty;
	}

	@Override
	public String toString() {
		return copy().toString();
	}
}
