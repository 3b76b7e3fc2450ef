/*
 * Matcher keyed on a single char, which it compares by value.
 */
package com.lanrobex.office.powerpoint.property;

public class CharMatcher extends AbstractMatcher {

	private static final long serialVersionUID = -2922617350133943919L;
	private char character;

	private CharMatcher(char character) {
		this.character = character;
	}

	public static CharMatcher of(char character) {
		return new CharMatcher(character);
	}

	/**
	 * Keeps only the first char, so "abc" gives 'a'; an empty string throws
	 * StringIndexOutOfBoundsException from charAt.
	 */
	public static CharMatcher of(String s) {
		return new CharMatcher(s.charAt(0));
	}

	public char getCharacter() {
		return character;
	}

	@Override
	public boolean matches(PropertyValue value) {
		return value instanceof CharMatcher && ((CharMatcher) value).character == character;
	}
}
