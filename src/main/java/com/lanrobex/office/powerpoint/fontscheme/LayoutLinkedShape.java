/*
 * Shape that holds no styling of its own. It forwards font scheme, fill, line and effect style and
 * color resolution to the ThemeShape the context returns for its shapeId. The theme is looked up
 * again on every call, so it follows whatever the context maps that id to at the time. Enabled and
 * visible are plain flags, false until set.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ColorSchemeProvider;

public class LayoutLinkedShape extends ShapeBase {
    private boolean enabled;
    private boolean visible;
    private PrefixedId shapeId;

    public LayoutLinkedShape(PPTContext context, LockedGroupShape container, PrefixedId shapeId) {
        this(null, context, container, shapeId);
    }

    public LayoutLinkedShape(String name, PPTContext context, LockedGroupShape container, PrefixedId shapeId) {
        super(name, context, container);
        this.shapeId = shapeId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected ColorSchemeProvider createSource() {
        // The provider asks the theme for its resolver at call time, so the ColorMapping that
        // ShapeBase builds once from it still resolves through the current theme.
        return new ColorSchemeProvider() {
            @Override
            public ColorResolver getColorResolver() {
                return getThemeShape().getColorResolver();
            }
        };
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public FontScheme getShape() {
        return getThemeShape().getShape();
    }

    @Override
    public PropertyTypes getFillStyle() {
        return getThemeShape().getFillStyle();
    }

    @Override
    public PropertyTypes getLineStyle() {
        return getThemeShape().getLineStyle();
    }

    @Override
    public PropertyTypes getEffectStyle() {
        return getThemeShape().getEffectStyle();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Every forwarding method and the color provider resolve the theme here on each call, with
     * shapeId as the key.
     */
    public ThemeShape getThemeShape() {
        return getContext().getTheme(shapeId);
    }

    public PrefixedId getShapeId() {
        return shapeId;
    }
}
