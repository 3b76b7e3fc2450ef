/*
 * Parses an element that carries an id and an optional customMarkFollows boolean, then hands both
 * to the subclass through setFlag. The owning RunListener is held weakly so that subclasses can
 * use it.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public abstract class IdBooleanElement extends SizeElement
{
	protected WeakReference owner;

    public IdBooleanElement(String name, RunListener owner)
    {
        super(name);
        if (owner != null)
            this.owner = new WeakReference(owner);
    }

    @Override
    public void startElement(String name, Attributes attributes, XmlStreamParser parser)
        throws XmlParseException {
        super.startElement(name, attributes, parser);
        String id = getAttribute(attributes, "id", parser);
        // An element without id stops parsing with XmlParseException instead of calling setFlag.
        if (id == null)
            throw new XmlParseException();
        String s1 = getAttribute(attributes, "customMarkFollows", parser);
        // A missing customMarkFollows leaves flag false without reading the BooleanValue;
        // otherwise the parsed value decides the flag.
        BooleanValue booleanvalue = new BooleanValue();
        booleanvalue.setText(s1);
        boolean flag = false;
        if (s1 != null)
            flag = ((Boolean) booleanvalue.getValue()).booleanValue();
        setFlag(id, flag);
    }

    /**
     * Called once per start tag with the id and the parsed flag; the subclass decides where they
     * go.
     */
    public abstract void setFlag(String s, boolean flag);
}
