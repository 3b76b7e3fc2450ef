/*
 * Matcher whose matches returns false for every value, itself and null included.
 */
package com.lanrobex.office.powerpoint.property;

public class NeverMatcher extends AbstractMatcher {
	private static final long serialVersionUID = 8270402266019906475L;

	@Override
	public boolean matches(PropertyValue value) {
		return false;
	}
}
