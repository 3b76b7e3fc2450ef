/*
 * Parses the required cx and cy attributes of an extent element as integers and passes them to an
 * ExtentListener.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing;

import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class ExtentElement
extends SizeElement
{
	protected ExtentListener listener;
	
	public ExtentElement(ExtentListener li) 
	{
		super(-1001, "extent");
		listener = li;		
	}
	
	public void startElement(String pesStack, Attributes al, XmlStreamParser xp) 
	throws XmlParseException
	{
		super.startElement(pesStack, al, xp);
		
		String cx = al.getValue("cx");
		String cy = al.getValue("cy");
		
		// Both sizes are required; for example cx="120" with no cy fails here, before the listener
		// is called.
		if (cx == null || cy == null)
			throw new XmlParseException();
		
		// IntegerValue turns a non-numeric size into an XmlParseException; cx="120" cy="80"
		// reaches setExtent as 120 and 80.
		IntegerValue ivCx = new IntegerValue();
		ivCx.setText(cx);
		
		IntegerValue ivCy = new IntegerValue();
		ivCy.setText(cy);
		
		listener.setExtent((Integer)ivCx.getValue(), (Integer)ivCy.getValue(), xp);
	}
}
