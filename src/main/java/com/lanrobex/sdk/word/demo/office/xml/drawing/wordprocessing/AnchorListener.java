/*
 * Receives the image id, extent, hidden flag and docPr id collected by AnchorElement.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing;

public interface AnchorListener
{
	public void onAnchor(String name, int width, int height, boolean hidden, int docId);
}
