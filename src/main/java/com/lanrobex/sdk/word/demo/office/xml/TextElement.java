package com.lanrobex.sdk.word.demo.office.xml;

/**
 * An element whose character data is handed to handleText, chunk by chunk as the parser
 * delivers it.
 */
public abstract class TextElement extends NamedElementHandler {

    public TextElement(int index, String name) {
        super(index, name);
    }

    public TextElement(String name) {
        super(name);
    }

    @Override
    public void characters(XmlStreamParser xmlStreamParser, char ch[], int start, int length)
            throws XmlParseException {
        // One element's text can arrive in several calls, so handleText may get "Hel" and then
        // "lo".
        handleText(new String(ch, start, length), xmlStreamParser);
    }

    protected abstract void handleText(String s, XmlStreamParser xmlStreamParser)
            throws XmlParseException;
}
