/*
 * Handler for an inline element that collects the extent, docPr id and image id, then reports them
 * to an InlineListener through notifyListener. It is passed to ExtentElement, DocPrElement and
 * GraphicHandler as their callback target. Those handlers fill its fields through setExtent,
 * setDocId and setImageId while the inline's children are parsed.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing;

import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicHandler;
import com.lanrobex.sdk.word.demo.office.shape.fill.ImageListener;
import com.lanrobex.sdk.word.demo.office.xml.CompositeElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class InlineElement 
extends CompositeElement
implements ImageListener, DocIdListener, ExtentListener
{
	/**
	 * Held weakly, so this handler does not keep the listener alive.
	 */
	protected WeakReference listener;
	protected int docId;
	protected String name;
	protected int width, height;
	
	public InlineElement(InlineListener il)
	{
		super(-1001, "inline");
		
		if (il != null)
			listener = new WeakReference(il);		
		
		handlers = new ElementDef[] { 
			new ChildElement("extent", new ExtentElement(this), true), 
			new ChildElement("effectExtent"),
			new ChildElement("docPr", new DocPrElement(this), true),
			new ChildElement("cNvGraphicFramePr"),
			new ElementDef(-1000, "graphic", new GraphicHandler(this))
		};
	}
	
	public void setDocId(int id)
	{
		docId = id;
	}

	public void setExtent(int cx, int cy, XmlStreamParser xp) 
	{
		width = cx;
		height = cy;
	}

	public void setImageId(String id)
	{
		name = id;
	}
	
	public void startElement(String pesStack, Attributes al, XmlStreamParser xp)
	throws XmlParseException
	{
		super.startElement(pesStack, al, xp);
		
		// Resets per-inline values before the children are parsed; -1 marks that no extent has
		// been set yet.
		width = -1;
		height = -1;
		name = null;
	}

	protected void notifyListener(XmlStreamParser xp) 
	{
		((InlineListener)listener.get()).onInline(name, width, height, docId);
	}
}
