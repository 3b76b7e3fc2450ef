/*
 * Map key that combines a PrefixedId with x and y coordinates. Two keys match when their ids are
 * equal and both floats have identical bit patterns.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.powerpoint.drawing.PrefixedId;

class CacheKey {
	/**
	 * These fields are package-visible, so a key changed after it has been put in a hash map can
	 * no longer be found there.
	 */
	PrefixedId id;
	float x;
	float y;

	private CacheKey() {
	}

	static CacheKey of(final PrefixedId id, final float x, final float y) {
		final CacheKey k = new CacheKey();
		k.id = id;
		k.x = x;
		k.y = y;
		return k;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final CacheKey other = (CacheKey) obj;
		// Because floatToIntBits is compared, 0.0f and -0.0f are different keys while NaN matches
		// NaN, which agrees with hashCode.
		if (Float.floatToIntBits(y) != Float.floatToIntBits(other.y))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (Float.floatToIntBits(x) != Float.floatToIntBits(other.x))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Float.floatToIntBits(y);
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + Float.floatToIntBits(x);
		return result;
	}

}
