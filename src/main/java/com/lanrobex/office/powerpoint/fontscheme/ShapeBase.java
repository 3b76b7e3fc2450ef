/*
 * Common base for the package's shapes. It keeps a name, the LockedGroupShape holding child shapes
 * and a style holder. It lazily builds one ColorMapping from the ColorSchemeProvider that
 * subclasses return from createSource. getColorResolver and getTextContainer share that cached
 * mapping, so createSource runs on first use and, once it returns, not again. findShape searches
 * the container's children depth first by id.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.support.ColorMapping;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ColorSchemeProvider;

import java.util.ListIterator;

public abstract class ShapeBase extends ContextObject implements ColorSchemeProvider {

    protected String name;
    protected LockedGroupShape container;
    protected ShapeStyleHolder index;

    // Created lazily from createSource()
    private ColorMapping textContainer;

    protected ShapeBase(PPTContext context, LockedGroupShape container) {
        this(null, context, container);
    }

    protected ShapeBase(String name, PPTContext context, LockedGroupShape container) {
        super(context);
        this.name = name;
        this.container = container;
    }

    @Override
    public ColorResolver getColorResolver() {
        // Whichever of the two accessors runs first creates the mapping, and later calls of either
        // return that same instance.
        ColorMapping newValue;
        if (textContainer == null) {
            newValue = new ColorMapping(createSource());
            textContainer = newValue;
        }
        return textContainer;
    }

    public Shape findShape(PrefixedId id) {
        // Returns the first shape whose id equals the given one, or null. The id must be non-null
        // because equals is called on it, and the container must be set.
        return findShapeIn(container.childIterator(), id);
    }

    // Depth-first search through nested groups
    private Shape findShapeIn(ListIterator i, PrefixedId id) {
        while (i.hasNext()) {
            Shape shape = (Shape) i.next();
            // A parent is checked before its children, so a group whose own id matches is returned
            // without descending into it.
            if (id.equals(shape.getId())) {
                return shape;
            }
            if (shape instanceof GroupShape) {
                // Recurses into groups; a null result means the scan continues with the remaining
                // siblings.
                Shape subShape = findShapeIn(((GroupShape) shape).childIterator(), id);
                if (subShape != null) {
                    return subShape;
                }
            }
        }
        return null;
    }

    protected abstract ColorSchemeProvider createSource();

    public void setIndex(ShapeStyleHolder index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public abstract FontScheme getShape();

    public ShapeStyleHolder getIndex() {
        return index;
    }

    public ColorMapping getTextContainer() {
        if (textContainer == null) {
            textContainer = new ColorMapping(createSource());
        }
        return textContainer;
    }

    /**
     * Returns a fresh iterator over the container's children on each call; NotesShape uses this to
     * scan a linked shape's children.
     */
    public ListIterator getChildIterator() {
        return container.childIterator();
    }

    public LockedGroupShape getContainer() {
        return container;
    }

    public abstract PropertyTypes getFillStyle();

    public abstract PropertyTypes getLineStyle();

    public abstract PropertyTypes getEffectStyle();
}
