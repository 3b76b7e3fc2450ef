/*
 * Receives each guide's name and formula strings, either of which may be null.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

public interface GuideListener {
	void addGuide(String name, String fmla);
}
