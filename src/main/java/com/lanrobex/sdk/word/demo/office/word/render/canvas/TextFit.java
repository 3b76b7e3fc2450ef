/*
 * Holds what fitText returns: how many leading characters fit and the width they measure.
 */
package com.lanrobex.sdk.word.demo.office.word.render.canvas;

public class TextFit {

	public TextFit() {
	}

	public int charCount = 0;
	public float width = 0;

}
