/*
 * Registers handlers for the lnRef, fillRef and fontRef children of a style element. The line
 * reference writes to the StyleContext directly. The fill and font references go through one
 * shared StyleRefAdapter, which routes their results back to the same host.
 */
package com.lanrobex.sdk.word.demo.office.shape;

import com.lanrobex.sdk.word.demo.office.shape.fill.FillStyleRef;
import com.lanrobex.sdk.word.demo.office.shape.fill.FontRef;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;
import com.lanrobex.sdk.word.demo.office.shape.fill.LineStyleRef;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;

public class StyleRefList extends SequenceHandler {
	public StyleRefList(StyleContext host) {
		super(null);
		StyleRefAdapter styler = new StyleRefAdapter(host);
		handlers = new ElementDef[] {
				new GraphicElement("lnRef", new LineStyleRef(host)),
				new GraphicElement("fillRef", new FillStyleRef(styler)),
				new GraphicElement("fontRef", new FontRef(styler)) };
	}
}
