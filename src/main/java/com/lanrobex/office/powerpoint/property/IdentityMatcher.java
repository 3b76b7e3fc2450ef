/*
 * Singleton matcher that matches only itself, by reference; the private constructor leaves
 * getInstance as the one way to obtain it.
 */
package com.lanrobex.office.powerpoint.property;

public class IdentityMatcher extends AbstractMatcher {

	private static final long serialVersionUID = 4496814778032560556L;
	private static final IdentityMatcher INSTANCE = new IdentityMatcher();

	private IdentityMatcher() {
	}

	public static IdentityMatcher getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean matches(PropertyValue value) {
		return this == value;
	}
}
