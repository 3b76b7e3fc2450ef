/*
 * Handler for an anchor element that collects the drawing's hidden flag, extent, docPr id and
 * image id, then reports them to an AnchorListener through notifyListener. It is passed to
 * ExtentElement and DocPrElement as their callback, and to GraphicHandler as its ImageListener.
 * Those handlers fill these fields through setExtent, setDocId and setImageId while the anchor's
 * children are parsed. startElement resets the per-anchor fields before that happens.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing;

import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicHandler;
import com.lanrobex.sdk.word.demo.office.shape.fill.ImageListener;
import com.lanrobex.sdk.word.demo.office.xml.CompositeElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.MapMatcher;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class AnchorElement 
extends CompositeElement
implements ImageListener, DocIdListener, ExtentListener
{
	protected int docId;
	/**
	 * Held weakly, so this handler does not keep the listener alive.
	 */
	protected WeakReference listener;
	protected boolean hidden;
	protected String name;
	protected int width, height;
	
	public AnchorElement(AnchorListener al)
	{
		super(-1001, "anchor");
		assert(al != null);
		
		listener = new WeakReference(al);
		hidden = false;
		name = null;
		// -1 marks that no extent has been set yet; setExtent replaces it.
		width = -1;
		height = -1;
		
		// wrap elements that are accepted but not processed
		HashMap mapWraps = new HashMap();
		mapWraps.put("wrapNone", null);
		mapWraps.put("wrapSquare", null);
		mapWraps.put("wrapTight", null);
		mapWraps.put("wrapThrough", null);
		mapWraps.put("wrapTopAndBottom", null);
		
		MapMatcher mmWrapChoice = new MapMatcher(-1001, mapWraps);
		
		handlers = new ElementDef[] { 
			new ChildElement("simplePos", null, true),
			new ChildElement("positionH", null, true),
			new ChildElement("positionV", null, true),
			new ChildElement("extent", new ExtentElement(this), true), 
			new ChildElement("effectExtent"), 
			mmWrapChoice,
			new ChildElement("docPr", new DocPrElement(this), true),
			new ChildElement("cNvGraphicFramePr"),
			new GraphicElement("graphic", new GraphicHandler(this), true)
		};
	}

	public void setDocId(int id)
	{
		this.docId = id;
	}

	public void setExtent(int cx, int cy, XmlStreamParser xp)
	{
		width = cx;
		height = cy;
	}

	public void start(XmlStreamParser xp, String pesStack, Attributes al)
	throws XmlParseException
	{
		super.start(xp, pesStack, al);
	}
	
	public void setImageId(String id)
	{
		this.name = id;
	}

	public void startElement(String pesStack, Attributes al, XmlStreamParser xp)
	throws XmlParseException
	{
		super.startElement(pesStack, al, xp);
		// Resets the per-anchor values so nothing from an earlier anchor handled by this instance
		// carries over.
		hidden = false;
		name = null;
		width = -1;
		height = -1;
		
		// A missing hidden attribute leaves hidden false; a present one goes through BooleanValue,
		// so "1", "true" or "on" give true and any other text gives false.
		String hiddenText = getAttribute(al, "hidden", xp);
		if (hiddenText != null) {
			BooleanValue temp = new BooleanValue();
			temp.setText(hiddenText);
			hidden = (Boolean)temp.getValue();
		}
	}

	protected void notifyListener(XmlStreamParser xp)
	{
		((AnchorListener)listener.get()).onAnchor(name, width, height, hidden, docId);
	}
}
