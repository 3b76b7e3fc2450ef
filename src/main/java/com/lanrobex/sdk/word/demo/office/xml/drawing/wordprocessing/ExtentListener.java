/*
 * Receives the cx and cy sizes parsed by ExtentElement, along with the parser.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing;

import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

public interface ExtentListener
{
	public void setExtent(int cx, int cy, XmlStreamParser xp);
}
