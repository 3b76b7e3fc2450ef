/*
 * Callback that receives the level and numbering id collected by NumPrElement.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

public interface NumPrListener
{
	void setNumPr(int ilvl, int numId);
}
