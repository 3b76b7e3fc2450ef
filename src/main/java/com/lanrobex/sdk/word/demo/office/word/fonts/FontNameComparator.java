/*
 * Sorts font names in String.compareTo order, which is case-sensitive and goes by UTF-16 code
 * unit. Every FontNameComparator counts as equal to every other one.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import java.util.Comparator;

class FontNameComparator implements Comparator {
	final FontTable fontTable;

	FontNameComparator(FontTable fontTable) {
		this.fontTable = fontTable;
	}

	public int compareNames(String left, String right) {
		return left.compareTo(right);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareNames((String) o1, (String) o2);
	}

	@Override
	public boolean equals(Object obj) {
		return (obj != null) && (obj instanceof FontNameComparator);
	}
}
