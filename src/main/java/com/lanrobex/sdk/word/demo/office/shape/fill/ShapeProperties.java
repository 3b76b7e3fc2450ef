/*
 * Dispatches the children of a shape properties element to handlers that all write into the same
 * StyleContext: xfrm, custGeom, prstGeom, the noFill, solidFill, gradFill, blipFill and pattFill
 * fills, and ln.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.shape.StyleContext;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.FillColorHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.GradFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.GradRectHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.ShadeLeftHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.ShadeRightHandler;

public class ShapeProperties extends SequenceHandler {
	public ShapeProperties(StyleContext shape) {
		super(null);
		// Each child name maps to one handler built once here, so every matching child of this
		// element reuses that handler instance.
		handlers = new ElementDef[] {
				new ElementDef(-1000, "xfrm",
						new TransformParser(shape)),
				new ElementDef(-1000, "custGeom",
						new GeometryElement(shape)),
				new ElementDef(-1000, "prstGeom",
						new PresetGeometry(shape)),
				new ElementDef(-1000, "noFill", new ShadeLeftHandler(
						shape)),
				new ElementDef(-1000, "solidFill",
						new FillColorHandler(shape)),
				new ElementDef(-1000, "gradFill",
						new GradFillHandler(shape)),
				new ElementDef(-1000, "blipFill",
						new GradRectHandler(shape)),
				new ElementDef(-1000, "pattFill",
						new ShadeRightHandler(shape)),
				new ElementDef(-1000, "ln", new LineParser(shape)) };
	}
}
