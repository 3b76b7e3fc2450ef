/*
 * Parses the format scheme: fillStyleLst goes through FillStyleMap to a FillStyleSink built with
 * mode 0, and lnStyleLst goes through LineStyleMap, both writing into the same ThemeData.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;

public class FormatScheme extends SequenceHandler {
	public static final int FORMAT_SCHEME_TYPE = 1;
	
	public FormatScheme(ThemeData theme) {
		super("fmtScheme");

		handlers = new ElementDef[] {
                new GraphicElement("fillStyleLst", new FillStyleMap(new FillStyleSink(theme, 0)), true),
                new GraphicElement("lnStyleLst", new LineStyleMap(theme), true)
		};
	}
}
