/*
 * Pairs a parsed element tree from a SAX handler with a relationships handler for one part;
 * getValue exposes the root of the element tree.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.RelationshipsHandler;
import com.lanrobex.office.powerpoint.chartparse.SaxElementHandler;

import java.io.Serializable;

public class PresentationEntity extends Entity {

    private static final long serialVersionUID = 3862058115356296124L;

    private SaxElementHandler slide;

    private RelationshipsHandler presentation;

    public PresentationEntity(EntityId id) {
        super(id);
    }

    public ElementNode getSlide() {
        // setSlide must run first, since the handler is used without a null check.
        return slide.getRoot();
    }

    public void setSlide(SaxElementHandler slide) {
        this.slide = slide;
    }

    public void setPresentation(RelationshipsHandler presentation) {
        this.presentation = presentation;
    }

    public RelationshipsHandler getPresentation() {
        return presentation;
    }

    /**
     * The root of the part's relationships, or null when the part has none.
     */
    public ElementNode getContent() {
        return presentation == null ? null : presentation.getRoot();
    }

    @Override
    public Serializable getValue() {
        // The value is the slide handler's root, not the relationships tree that getContent
        // returns.
        return getSlide();
    }
}
