/*
 * Layout-level placeholder shape that keeps its own settings: visibility, enabled state, text,
 * layout type, format inheritance and editability. It takes font scheme, color resolution and
 * fill, line and effect style from the MasterShape the context maps to its shapeId. The master is
 * looked up again on each call, and NotesShape reaches masters through this class. The constructor
 * calls initialize to set the defaults.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ColorSchemeProvider;

public class PlaceholderShape extends FlaggedShape {

    private PrefixedId shapeId;
    private boolean visible;
    private boolean enabled;
    private String text;
    private PlaceholderType type;
    private boolean inheritsFormat;
    private boolean editable;

    public PlaceholderShape(PPTContext context, LockedGroupShape container, PrefixedId id) {
        this(null, context, container, id);
    }

    public PlaceholderShape(String name, PPTContext context, LockedGroupShape container, PrefixedId shapeId) {
        super(name, context, container);
        initialize(shapeId);
    }

    /**
     * Defaults are visible and enabled, empty text and type Custom, with format inheritance and
     * editing off.
     */
    private void initialize(PrefixedId shapeId) {
        this.shapeId = shapeId;
        visible = true;
        enabled = true;
        text = "";
        type = PlaceholderType.Custom;
        inheritsFormat = false;
        editable = false;
    }

    public void setType(PlaceholderType type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected ColorSchemeProvider createSource() {
        // The provider resolves the master and its resolver again on each call, so a cached
        // ColorMapping follows the master the context currently holds.
        return new ColorSchemeProvider() {
            @Override
            public ColorResolver getColorResolver() {
                return getPlaceholderShape().getColorResolver();
            }
        };
    }

    @Override
    public FontScheme getShape() {
        return getPlaceholderShape().getShape();
    }

    @Override
    public PropertyTypes getFillStyle() {
        return getPlaceholderShape().getFillStyle();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public PropertyTypes getLineStyle() {
        return getPlaceholderShape().getLineStyle();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInheritsFormat(boolean inheritsFormat) {
        this.inheritsFormat = inheritsFormat;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public PropertyTypes getEffectStyle() {
        return getPlaceholderShape().getEffectStyle();
    }

    /**
     * Returns the MasterShape the context holds for shapeId; every styling getter and the color
     * provider pass through here.
     */
    public MasterShape getPlaceholderShape() {
        return getContext().getMaster(shapeId);
    }

    public PrefixedId getShapeId() {
        return shapeId;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }

    public PlaceholderType getType() {
        return type;
    }

    public boolean isInheritsFormat() {
        return inheritsFormat;
    }

    public boolean isEditable() {
        return editable;
    }
}
