/*
 * Routes ln elements, the only name in its table, to a LineParser whose results go to a
 * LineStyleSink bound to the given ThemeData; like FillStyleMap, the table sits under namespace
 * index -1000.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.NamespaceDispatchHandler;
import com.lanrobex.sdk.word.demo.office.shape.fill.LayoutHost;
import com.lanrobex.sdk.word.demo.office.shape.fill.LineParser;

import java.util.HashMap;

public class LineStyleMap extends NamespaceDispatchHandler {

	public LineStyleMap(ThemeData theme) {
		super(null);
		LayoutHost host = new LineStyleSink(theme);
		
		HashMap parsers = new HashMap();
		parsers.put( "ln", new LineParser( host ) );
		
		this.handlersByPrefix.put( Integer.valueOf(-1000), parsers );
	}
}
