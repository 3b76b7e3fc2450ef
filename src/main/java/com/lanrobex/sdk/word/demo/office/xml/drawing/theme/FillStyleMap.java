/*
 * Builds a dispatch table from six fill element names to paint handlers, each of which reports
 * finished styles to the one StyleHost passed in. The table is registered under namespace index
 * -1000, the same index ThemePart gives the DrawingML main namespace and looks up as its default.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.NamespaceDispatchHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.GradRectHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.GradFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.ShadeDefaultHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.ShadeLeftHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.ShadeRightHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.FillColorHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.StyleHost;

import java.util.HashMap;

public class FillStyleMap extends NamespaceDispatchHandler {
	
	public FillStyleMap(StyleHost host) {
		super(null);
		
		// Keyed by local element name; one handler instance per name is created here and kept in
		// the table.
		HashMap fillParsers = new HashMap();
		fillParsers.put( "noFill", new ShadeLeftHandler( host ) );
		fillParsers.put( "solidFill", new FillColorHandler( host ) );
		fillParsers.put( "gradFill", new GradFillHandler( host ) );
		fillParsers.put( "blipFill", new GradRectHandler( host ) );
		fillParsers.put( "pattFill", new ShadeRightHandler( host ) );
		fillParsers.put( "grpFill", new ShadeDefaultHandler( host ) );
		
		this.handlersByPrefix.put( Integer.valueOf(-1000), fillParsers );
	}
}
