package com.lanrobex.sdk.word.demo.office.xml;

/**
 * A sequence whose children fill in the element's fields; notifyListener passes the result on
 * when the element ends.
 */
public abstract class CompositeElement extends SequenceHandler {

    public CompositeElement(int index, String name) {
        super(index, name);
    }

    public CompositeElement(String name) {
        super(name);
    }

    @Override
    protected void endElement(XmlStreamParser xmlStreamParser) throws XmlParseException {
        // The inherited end handling runs first, so the fields are complete before notifyListener
        // passes them on.
        super.endElement(xmlStreamParser);
        notifyListener(xmlStreamParser);
    }

    protected void notifyListener(XmlStreamParser xmlStreamParser) throws XmlParseException {
    }

    /**
     * A child in the composite element's own namespace.
     */
    public class ChildElement extends ElementDef {

        public ChildElement(String name) {
            // Children take the enclosing element's namespace index, so each needs an enclosing
            // instance.
            super(CompositeElement.this.index, name, null);
        }

        public ChildElement(String name, ElementHandler elementhandler, boolean required) {
            super(CompositeElement.this.index, name, elementhandler, required);
        }
    }
}
