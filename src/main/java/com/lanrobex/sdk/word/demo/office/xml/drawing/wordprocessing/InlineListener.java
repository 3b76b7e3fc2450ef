package com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing;

public interface InlineListener
{
	/**
	 * Width and height are -1 when no extent was read; name is null without an image id.
	 */
	public void onInline(String name, int width, int height, int docId);
}
