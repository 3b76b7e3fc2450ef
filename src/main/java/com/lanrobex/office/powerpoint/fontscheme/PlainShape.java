/*
 * Flagged shape with no styling of its own: its font scheme and its fill, line and effect styles
 * are all null. createSource throws UnsupportedOperationException, so getColorResolver or
 * getTextContainer on it fails instead of building a color mapping.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.support.ColorSchemeProvider;

public class PlainShape extends FlaggedShape {

    public PlainShape(PPTContext context, LockedGroupShape container) {
        this(null, context, container);
    }

    public PlainShape(String name, PPTContext context, LockedGroupShape container) {
        super(name, context, container);
    }

    @Override
    protected ColorSchemeProvider createSource() {
        throw new UnsupportedOperationException();
    }

    @Override
    public FontScheme getShape() {
        return null;
    }

    @Override
    public PropertyTypes getFillStyle() {
        return null;
    }

    @Override
    public PropertyTypes getLineStyle() {
        return null;
    }

    @Override
    public PropertyTypes getEffectStyle() {
        return null;
    }
}
