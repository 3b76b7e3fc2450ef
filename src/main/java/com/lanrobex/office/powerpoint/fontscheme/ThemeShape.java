/*
 * Theme-level shape that owns a font scheme and one property set. It registers its own IdGenerator
 * in the context under a random key for each instance. The font scheme serves as the color source
 * for ShapeBase's mapping, and LayoutLinkedShape forwards its styling calls here.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.GeneratorKey;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.support.ColorSchemeProvider;

import java.util.UUID;

public class ThemeShape extends FlaggedShape {

    private PropertyTypes fillStyle;
    private FontScheme shape;
    private GeneratorKey key;

    public ThemeShape(PPTContext context, FontScheme shape, LockedGroupShape container) {
        this(null, context, shape, container);
    }

    public ThemeShape(String name, PPTContext context, FontScheme shape, LockedGroupShape container) {
        super(name, context, container);
        initialize(shape);
    }

    /*
     * Invocation chain:
     * 
     * {@link ThemeShape#ThemeShape(String, PPTContext, FontScheme, LockedGroupShape)}
     */
    private void initialize(FontScheme shape) {
        fillStyle = new PropertyTypes();
        this.shape = shape;
        // The random UUID keeps each ThemeShape's generator entry separate; the class in the key
        // also keeps it apart from MasterShape keys.
        key = GeneratorKey.of(ThemeShape.class, UUID.randomUUID().toString());
        getContext().getGenerators().register(key, new IdGenerator(1L));
    }

    public void setFillStyle(PropertyTypes style) {
        this.fillStyle = style;
    }

    @Override
    protected ColorSchemeProvider createSource() {
        return shape;
    }

    @Override
    public FontScheme getShape() {
        return shape;
    }

    @Override
    public PropertyTypes getFillStyle() {
        return fillStyle;
    }

    /**
     * The single fillStyle object also answers line and effect style, so setFillStyle replaces all
     * three at once.
     */
    @Override
    public PropertyTypes getLineStyle() {
        return fillStyle;
    }

    @Override
    public PropertyTypes getEffectStyle() {
        return fillStyle;
    }

    public GeneratorKey getKey() {
        return key;
    }
}
