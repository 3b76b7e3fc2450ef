/*
 * Matcher pairing a BulletNumbering with an index; two matchers match when both the type, compared
 * by reference, and the index are equal.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.style.model.BulletNumbering;

public class TypeIndexMatcher extends AbstractMatcher {

	private static final long serialVersionUID = -8606811926415310573L;
	private BulletNumbering type;
	private int index;

	private TypeIndexMatcher(BulletNumbering type, int index) {
		this.type = type;
		this.index = index;
	}

	/**
	 * Defaults the index to 1, so of(t) matches of(t, 1) but not of(t, 2).
	 */
	public static TypeIndexMatcher of(BulletNumbering type) {
		return new TypeIndexMatcher(type, 1);
	}

	/**
	 * Any int index is stored as given; no range is checked.
	 */
	public static TypeIndexMatcher of(BulletNumbering type, int index) {
		return new TypeIndexMatcher(type, index);
	}

	public BulletNumbering getType() {
		return type;
	}

	@Override
	public boolean matches(PropertyValue value) {
		boolean result = false;
		if (value instanceof TypeIndexMatcher) {
			TypeIndexMatcher other = (TypeIndexMatcher) value;
			if (other.type == type && other.index == index) {
				result = true;
			}
		}
		return result;
	}

	public int getIndex() {
		return index;
	}
}
