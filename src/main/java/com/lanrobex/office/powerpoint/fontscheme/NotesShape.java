/*
 * Notes shape that takes font scheme and color resolution from the PlaceholderShape the context
 * maps to shapeId. It takes fill, line and effect style from that placeholder's MasterShape. A
 * second, optional id links to a LayoutLinkedShape, whose children getPlaceholderElement scans for
 * the first body placeholder text element. Both lookups run on every call and nothing is cached
 * here. Locked, hidden and selected are stored flags with no effect in this class, false until
 * set.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.style.model.PlaceholderType;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ColorSchemeProvider;

import java.util.Iterator;

public class NotesShape extends ShapeBase {

    private boolean locked;
    private boolean hidden;
    private boolean selected;
    private PrefixedId shapeId;
    private PrefixedId linkedShapeId;

    public NotesShape(PPTContext context, LockedGroupShape container, PrefixedId shapeId,
                      PrefixedId linkedShapeId) {
        this(null, context, container, shapeId, linkedShapeId);
    }

    public NotesShape(String name, PPTContext context, LockedGroupShape container, PrefixedId shapeId, PrefixedId linkedShapeId) {
        super(name, context, container);
        this.shapeId = shapeId;
        this.linkedShapeId = linkedShapeId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    protected ColorSchemeProvider createSource() {
        // The anonymous provider asks the placeholder for its resolver each time. ShapeBase can
        // therefore cache the ColorMapping while the resolver still comes from the current layout.
        return new ColorSchemeProvider() {
            @Override
            public ColorResolver getColorResolver() {
                return getPlaceholder().getColorResolver();
            }
        };
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public FontScheme getShape() {
        return getPlaceholder().getShape();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public PropertyTypes getFillStyle() {
        // Goes one step further than getShape, from the layout placeholder on to its master, and
        // returns the master's own property set; the line and effect getters below do the same.
        return getPlaceholder().getPlaceholderShape().getFillStyle();
    }

    @Override
    public PropertyTypes getLineStyle() {
        return getPlaceholder().getPlaceholderShape().getLineStyle();
    }

    @Override
    public PropertyTypes getEffectStyle() {
        return getPlaceholder().getPlaceholderShape().getEffectStyle();
    }

    /**
     * Resolved through getLayout; shapeId identifies the layout placeholder, not this notes shape.
     */
    public PlaceholderShape getPlaceholder() {
        return getContext().getLayout(shapeId);
    }

    public PrefixedId getShapeId() {
        return shapeId;
    }

    /**
     * Returns null when no linked id was given, without asking the context.
     */
    public LayoutLinkedShape getLinkedShape() {
        return linkedShapeId != null ? getContext().getLinkedShape(linkedShapeId) : null;
    }

    // First body placeholder text element of the linked shape
    public TextElement getPlaceholderElement() {
        if (getLinkedShape() != null) {
            // The linked shape is looked up a second time here, and the children come from its
            // container, not from this shape's.
            Iterator i = getLinkedShape().getChildIterator();

            while (i.hasNext()) {
                Shape shape = (Shape) i.next();
                // Only TextElement children that are placeholders of type Body qualify. Nested
                // groups are not searched, unlike in ShapeBase.findShape. The method returns null
                // when nothing matches or there is no linked shape.
                if (TextElement.class.isInstance(shape)) {
                    if (shape.isPlaceholder() && shape.getShapeWrapper().getGradientFill() == PlaceholderType.Body) {
                        return (TextElement) shape;
                    }
                }
            }
        }
        return null;
    }
    
    public boolean isLocked() {
        return locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSelected() {
        return selected;
    }
}
