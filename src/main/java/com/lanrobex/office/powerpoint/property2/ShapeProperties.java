/*
 * Resolves shape drawing properties by identifier through a chain of ShapeProperties objects: each
 * one looks in its own StyleRegistry and, on null, asks its parent. A new instance starts with
 * StyleRegistry.DEFAULT_DELEGATE as its parent; setParent replaces that parent and clearParent
 * restores the default. The getters cast the found value, mostly unwrapping an EnumProperty, and
 * throw NullPointerException when no link in the chain has the identifier.
 */
package com.lanrobex.office.powerpoint.property2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.PathSegments;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.style.model.ArrowLength;
import com.lanrobex.office.powerpoint.style.model.ArrowSize;
import com.lanrobex.office.powerpoint.style.model.ArrowType;
import com.lanrobex.office.powerpoint.style.model.FillValue;
import com.lanrobex.office.powerpoint.style.model.LineCap;
import com.lanrobex.office.powerpoint.style.model.LineJoin;
import com.lanrobex.office.powerpoint.style.model.PenAlignment;

public class ShapeProperties {
    
    private StyleRegistry styleSheet;
    
    private ShapeProperties parent;
    
    public ShapeProperties(StyleRegistry styleSheet) {
        this.styleSheet = styleSheet;
        this.parent = StyleRegistry.DEFAULT_DELEGATE;
    }
    
    private PropertyValue findProperty(int identifier) {
        PropertyValue result = styleSheet.lookup(identifier);
        // Recurses once per link, so the parent chain must not loop; a null parent ends the search
        // and returns null.
        return result == null && parent != null ? parent.findProperty(identifier) : result;
    }
    
    public void clearParent() {
        parent = StyleRegistry.DEFAULT_DELEGATE;
    }
    
    /**
     * Passing null cuts the chain, so lookups then see only this object's own registry.
     */
    public void setParent(ShapeProperties newParent) {
        parent = newParent;
    }
    
    public ShapeProperties getRoot() {
        // Returns the immediate parent, not the top of a longer chain; only a null parent makes
        // this object its own result.
        return parent != null ? parent : this;
    }
    
    public int getAlignment() {
        Dimension value = (Dimension) findProperty(1801);
        // Uses checkArgument, so a Dimension type other than 2 throws IllegalArgumentException
        // rather than IllegalStateException.
        Preconditions.checkArgument(value.getType() == 2);
        return value.getValue();
    }
    
    public FillValue getFillStyle() {
        // The raw EnumProperty cast leaves the value's type unchecked until this cast to
        // FillValue.
        return (FillValue) ((EnumProperty) findProperty(1802)).getValue();
    }
    
    public PathSegments getTextFlow() {
        return (PathSegments) findProperty(1803);
    }
    
    public FillStyle getOutline() {
        return (FillStyle) findProperty(1804);
    }
    
    public ArrowType getTextAnchor() {
        return (ArrowType) ((EnumProperty) findProperty(1805)).getValue();
    }
    
    public ArrowLength getShadowType() {
        // Identifiers don't follow the order of the methods: 1807 feeds this getter and 1806 feeds
        // getLineStyle, while 1810 feeds getArrowTail and 1809 feeds getLineCap.
        return (ArrowLength) ((EnumProperty) findProperty(1807)).getValue();
    }
    
    public ArrowSize getLineStyle() {
        return (ArrowSize) ((EnumProperty) findProperty(1806)).getValue();
    }
    
    public ArrowType getArrowHead() {
        return (ArrowType) ((EnumProperty) findProperty(1808)).getValue();
    }
    
    public ArrowLength getArrowTail() {
        return (ArrowLength) ((EnumProperty) findProperty(1810)).getValue();
    }
    
    public ArrowSize getLineCap() {
        return (ArrowSize) ((EnumProperty) findProperty(1809)).getValue();
    }
    
    public LineJoin getEffect() {
        return (LineJoin) ((EnumProperty) findProperty(1811)).getValue();
    }
    
    public int getSortOrder() {
        FixedValue value = (FixedValue) findProperty(1812);
        return value.getValue();
    }
    
    public LineCap getGlow() {
        return (LineCap) ((EnumProperty) findProperty(1813)).getValue();
    }
    
    public PenAlignment getReflection() {
        return (PenAlignment) ((EnumProperty) findProperty(1814)).getValue();
    }

}
