/*
 * Reads a text body's properties element and writes what it finds into a shared ColorListState:
 * the wrap mode becomes a valid flag, the anchor and centring attributes become one numeric tag,
 * and an autofit child's font scale and line-spacing reduction become index and depth.
 * startElement handles the element's own attributes before the base class walks its children, and
 * start sees each child. The empty handler table means no child gets its own handler.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.ColorListState;
import com.lanrobex.sdk.word.demo.office.xml.shape.DrawingTags;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

import org.xml.sax.Attributes;

public class BodyPropertiesHandler extends SequenceHandler
{
  ColorListState target;

  public BodyPropertiesHandler(ColorListState target)
  {
    super(null);
    this.target = target;
    this.handlers = new ElementDef[0];
  }

  @Override
  public void startElement(String ns, Attributes atts, XmlStreamParser parser) throws XmlParseException {
    // Stays 0 when anchor is "t", or when anchor is absent, in which case the stored tag is left
    // alone.
    int anchor = 0;
    String wrap = getAttribute(atts, "wrap", parser);
    if (wrap != null) {
      // Only "square" marks the state valid; any other wrap value clears it, and a missing
      // attribute leaves it unchanged.
      this.target.setValid(wrap.equals("square"));
    }
    String ctrStr = getAttribute(atts, "anchorCtr", parser);
    boolean anchorCtr = false;
    if (ctrStr != null) {
      anchorCtr = BooleanValue.parseBoolean(ctrStr);
    }
    int currentAnchor = this.target.getTag();

    String anchorStr = getAttribute(atts, "anchor", parser);
    if (anchorStr != null) {
      // Any anchor other than "t", "ctr" or "b" keeps the stored tag. "t" gives 0, "ctr" gives 1
      // and "b" gives 2. For example, anchor="b" with anchorCtr true gives 2 + 3 = 5.
      if (!anchorStr.equals("t")) {
        anchor = currentAnchor;
      }
      if (anchorStr.equals("ctr")) {
        anchor = 1;
      }
      if (anchorStr.equals("b")) {
        anchor = 2;
      }

      // centered variants of the anchor are offset by 3
      if (anchorCtr && anchor != -1)
      {
        anchor += 3;
      }
      this.target.setTag(anchor);
    }
    super.startElement(ns, atts, parser);
  }

  @Override
  public void start(XmlStreamParser parser, String name, Attributes atts) throws XmlParseException {
    // Qualifies the child name with the namespace found for index -1000, so it can be compared
    // with the full autofit tag.
    String ln = qualify(name, parser.findNamespaceByIndex(-1000));
    if (ln.equals(DrawingTags.AUTOFIT)) {
      int scale = 0;
      String scaleStr = getAttribute(atts, "fontScale", parser);
      if (scaleStr != null) {
        // Integer division truncates, so fontScale="62500" stores 62.
        scale = Integer.parseInt(scaleStr) / 1000;
        this.target.setIndex(scale);
      }
      scaleStr = getAttribute(atts, "lnSpcReduction", parser);
      if (scaleStr != null) {
        scale = Integer.parseInt(scaleStr) / 1000;
        this.target.setDepth(scale);
      }
    }

    super.start(parser, name, atts);
  }
}
