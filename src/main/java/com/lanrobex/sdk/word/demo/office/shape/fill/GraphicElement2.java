package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.SingleChildHandler;

/**
 * Wraps a single graphic data child that reports the picture's image id.
 */
public class GraphicElement2 extends SingleChildHandler {
	public GraphicElement2(ImageListener listener) {
		super(-1000, "graphic", new GraphicDataParser(listener));
	}
}
