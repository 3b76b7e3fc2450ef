package com.lanrobex.sdk.word.demo.office.word.element;

import com.lanrobex.sdk.word.demo.office.xml.data.BytePair;
import com.lanrobex.sdk.word.demo.office.word.ImageSize;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;

import java.util.LinkedList;

/**
 * Declares the services a reader element can call on its surroundings: items and strings looked up
 * by index, types, flags, names and strings read at a base offset, raw byte reads, pair, range and
 * span setters, image loading and naming, and access to the writer, options and color. A readiness
 * check and a release call round it out, but no call order is stated.
 */
public interface ReaderContext
{
	public LinkedList getItems();

	public String lookupString(int index);

	public DocumentWriter getWriter();

	public WordDocument getOptions();

	public int getFlagsAt(int base);

	public void setPair(int n, int size);

	public byte[] readBytes(int numBytes);

	public int getTypeAt(int base);


	public void setRange(int loc, int len);

	public int getCount();

	public ImageSize loadImage(ImageData image);

	public String getLocalName(ImageData image);

	public void setSpan(long loff, long roff);

	public BytePair getColor();

	public String getStringAt(int base);

	public String getNameAt(int base);


	public boolean isReady();


	public void release();
}
