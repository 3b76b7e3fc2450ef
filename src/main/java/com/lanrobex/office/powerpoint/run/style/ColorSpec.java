package com.lanrobex.office.powerpoint.run.style;

import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;

/**
 * A reference to a line style that is resolved against a FontScheme only when needed, with an
 * optional format colour (the line counterpart of StyleRef).
 */
public abstract class ColorSpec {

	public abstract ShapeProperties getShapeProperties(FontScheme fontScheme);

	public abstract Color2 getFormat();

}
