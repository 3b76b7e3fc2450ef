package com.lanrobex.sdk.word.demo.office.xml;

/**
 * A sequence whose children fill in the element's fields; notifyListener passes the result on
 * when the element ends.
 */
public abstract class CompositeElement extends SequenceHandler {

    public CompositeElement(int i, String s) {
        super(i, s);
    }

    public CompositeElement(String s) {
        super(s);
    }

    @Override
    protected void endElement(XmlStreamParser xmlStreamParser) throws XmlParseException {
        super.endElement(xmlStreamParser);
        notifyListener(xmlStreamParser);
    }

    protected void notifyListener(XmlStreamParser xmlStreamParser) throws XmlParseException {
    }

    /**
     * A child in the composite element's own namespace.
     */
    public class ChildElement extends ElementDef {

        public ChildElement(String s) {
            super(CompositeElement.this.index, s, null);
        }

        public ChildElement(String s, ElementHandler elementhandler, boolean flag) {
            super(CompositeElement.this.index, s, elementhandler, flag);
        }
    }
}
