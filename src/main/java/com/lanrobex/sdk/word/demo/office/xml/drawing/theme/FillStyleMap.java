package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.NamespaceDispatchHandler;
import com.lanrobex.sdk.word.demo.office.xml.drawing.elements.fill.BlipFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.drawing.elements.fill.GradientFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.drawing.elements.fill.GroupFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.drawing.elements.fill.NoFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.drawing.elements.fill.PatternFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.drawing.elements.fill.SolidFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.StyleHost;

import java.util.HashMap;

public class FillStyleMap extends NamespaceDispatchHandler {
	
	public FillStyleMap(StyleHost host) {
		// Dispatch works only through the prefix table filled below. The -1000 key is the index
		// ThemePart gives the drawingml namespace.
		super(null);
		
		// Each fill kind is keyed by its local element name, and every fill kind reports to the
		// same host. An element name not in this map has no parser here.
		HashMap fillParsers = new HashMap();
		fillParsers.put( "noFill", new NoFillHandler( host ) );
		fillParsers.put( "solidFill", new SolidFillHandler( host ) );
		fillParsers.put( "gradFill", new GradientFillHandler( host ) );
		fillParsers.put( "blipFill", new BlipFillHandler( host ) );
		fillParsers.put( "pattFill", new PatternFillHandler( host ) );
		fillParsers.put( "grpFill", new GroupFillHandler( host ) );
		
		this.handlersByPrefix.put( Integer.valueOf(-1000), fillParsers );
	}
}
