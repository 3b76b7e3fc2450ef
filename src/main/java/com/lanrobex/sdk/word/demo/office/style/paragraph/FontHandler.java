/*
 * Passes the typeface, pitch family and charset of a font element to a FontTarget, with the
 * element's local name as the role. This lets one target serve several font elements. The base
 * SizeElement handling runs after the callback.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class FontHandler extends SizeElement
{
  FontTarget target;

  public FontHandler(FontTarget target)
  {
    super(-1000, null);
    this.target = target;
  }

  @Override
  public void startElement(String ns, Attributes atts, XmlStreamParser parser) throws XmlParseException {
    // The role is the element's own local name, so one handler registered under several tags still
    // reports which tag it saw.
    String roleName = getLocalName(ns, parser);
    String typeface = getAttribute(atts, "typeface", parser);
    String pitchFamily = getAttribute(atts, "pitchFamily", parser);
    String charset = getAttribute(atts, "charset", parser);

    this.target.setFontFace(roleName, typeface, pitchFamily, charset);

    super.startElement(ns, atts, parser);
  }
}
