package com.lanrobex.sdk.word.demo.office.xml;

/**
 * An element whose character data is handed to handleText, chunk by chunk as the parser
 * delivers it.
 */
public abstract class TextElement extends NamedElementHandler {

    public TextElement(int i, String s) {
        super(i, s);
    }

    public TextElement(String s) {
        super(s);
    }

    @Override
    public void characters(XmlStreamParser xmlStreamParser, char ac[], int i, int j)
            throws XmlParseException {
        handleText(new String(ac, i, j), xmlStreamParser);
    }

    protected abstract void handleText(String s, XmlStreamParser xmlStreamParser)
            throws XmlParseException;
}
