/*
 * Handles a graphic element whose single child, graphicData, is parsed by a GraphicDataParser
 * reporting to the given listener.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.SingleChildHandler;

public class GraphicHandler extends SingleChildHandler {
	public GraphicHandler(ImageListener listener) {
		super(-1000, "graphic", new GraphicDataParser(listener));
	}
}
