/*
 * Forwards every slot unchanged to the provider's resolver, which it fetches anew on each call;
 * unlike ColorMapping, it performs no remapping.
 */
package com.lanrobex.office.powerpoint.support;

import com.lanrobex.office.powerpoint.property.BaseColor;

public class SchemeColorResolver implements ColorResolver {
	private ColorSchemeProvider scheme;

	public SchemeColorResolver(ColorSchemeProvider scheme) {
		this.scheme = scheme;
	}

	@Override
	public BaseColor resolve(ThemeColorSlot slot) {
		return scheme.getColorResolver().resolve(slot);
	}
}
