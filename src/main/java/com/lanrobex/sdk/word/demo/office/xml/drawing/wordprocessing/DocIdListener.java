/*
 * Receives the numeric id that DocPrElement reads from a docPr element.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing;

public interface DocIdListener
{
	public void setDocId(int id);
}
