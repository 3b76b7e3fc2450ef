/*
 * Shape that holds its own font scheme and three property sets for fill, line and effect style,
 * instead of forwarding them elsewhere. Construction stores the scheme, creates empty property
 * sets and registers a new IdGenerator in the context under a key unique to this instance. The
 * scheme also serves as the color source, so getColorResolver wraps it directly. The custom flag
 * is stored for callers and is not read here.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.GeneratorKey;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.support.ColorSchemeProvider;

import java.util.UUID;

public class MasterShape extends FlaggedShape {

    private boolean custom;
    /**
     * Returned by getShape and also used by createSource as the color source; it stays null if
     * null was passed in.
     */
    private FontScheme shape;
    private GeneratorKey key;
    private PropertyTypes fillStyle;
    private PropertyTypes lineStyle;
    private PropertyTypes effectStyle;

    public MasterShape(PPTContext context, FontScheme shape, LockedGroupShape container) {
        this(null, context, shape, container);
    }

    public MasterShape(String name, PPTContext context, FontScheme shape, LockedGroupShape container) {
        super(name, context, container);
        initialize(shape);
    }

    /*
     * Invocation chain:
     * 
     * {@link MasterShape#MasterShape(String, PPTContext, FontScheme, LockedGroupShape)}
     */
    private void initialize(FontScheme shape) {
        this.shape = shape;
        fillStyle = new PropertyTypes();
        lineStyle = new PropertyTypes();
        effectStyle = new PropertyTypes();
        // A random UUID makes the key distinct for every MasterShape, so two instances never share
        // a generator entry. Registering here works because the super constructor has already
        // stored the context.
        key = GeneratorKey.of(MasterShape.class, UUID.randomUUID().toString());
        getContext().getGenerators().register(key, new IdGenerator(1L));
    }

    /**
     * Replaces the whole set, so the empty set created in initialize is dropped; null is stored as
     * given.
     */
    public void setFillStyle(PropertyTypes style) {
        fillStyle = style;
    }

    @Override
    protected ColorSchemeProvider createSource() {
        return shape;
    }

    public void setLineStyle(PropertyTypes style) {
        lineStyle = style;
    }

    @Override
    public FontScheme getShape() {
        return shape;
    }

    public void setEffectStyle(PropertyTypes style) {
        effectStyle = style;
    }

    @Override
    public PropertyTypes getFillStyle() {
        return fillStyle;
    }

    @Override
    public PropertyTypes getLineStyle() {
        return lineStyle;
    }

    @Override
    public PropertyTypes getEffectStyle() {
        return effectStyle;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public GeneratorKey getKey() {
        return key;
    }

    public boolean isCustom() {
        return custom;
    }
}
