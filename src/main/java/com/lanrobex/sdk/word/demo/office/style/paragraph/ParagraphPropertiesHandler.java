/*
 * Fills one paragraph-properties record from a paragraph-properties element and its children, then
 * hands the record back to its target. startElement fetches the record for the element's level,
 * applies its attributes and then lets the base class dispatch children. Line-spacing,
 * bullet-colour, bullet-font and default-run handlers call back into this object, while start
 * handles bullet children itself. endElement stores the record and clears it. The callbacks write
 * through currentProps, so they are valid only between startElement and endElement.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.util.UnitConverter;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorElement;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorSink;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

import org.xml.sax.Attributes;

public class ParagraphPropertiesHandler extends SequenceHandler
  implements ColorSink, LineSpacingListener, RunPropertiesTarget, FontTarget
{
  ParagraphPropertiesTarget target;
  boolean indentSet;
  boolean marLSet;
  boolean marRSet;
  /**
   * Non-null only while an element is open; it is the record the target returned, and it is
   * changed in place.
   */
  ColorValue currentProps;

  public ParagraphPropertiesHandler(ParagraphPropertiesTarget target)
  {
    super(-1000, null);
    this.target = target;
    // Each child handler calls back into this object as listener, colour sink, font target or
    // run-properties target.
    this.handlers = new ElementDef[] { new GraphicElement("lnSpc", new LineSpacingHandler(this)), new GraphicElement("buClr", new ColorElement(this)), new GraphicElement("buFont", new FontHandler(this)), new GraphicElement("defRPr", new RunPropertiesHandler(this)) };
  }

  @Override
  public OfficeColor getColor(String name)
  {
    return this.target.getRoot().getColor(name);
  }

  @Override
  public void setLineSpacing(int linespacing)
  {
    this.currentProps.lineSpacing = linespacing;
  }

  @Override
  public void addRunProps(ColorDef props)
  {
    this.currentProps.defaultRunProps = props;
  }

  @Override
  public void start(XmlStreamParser parser, String name, Attributes atts) throws XmlParseException {
    String ln = getLocalName(name, parser);
    if (ln.equals("buSzPct")) {
      String val = getAttribute(atts, "val", parser);
      if (val != null) {
        // A percent bullet size is stored negated and truncated, so 75000 becomes -75. Points are
        // divided by 100 and stay positive, so 1200 becomes 12; the sign tells the two apart.
        this.currentProps.bulletSize = (-(Integer.parseInt(val) / 1000));
      }
    }
    if (ln.equals("buSzPts")) {
      String val = getAttribute(atts, "val", parser);
      if (val != null) {
        this.currentProps.bulletSize = (Integer.parseInt(val) / 100);
      }
    }
    // buNone zeroes indent and margins only where this element did not set them, and also where
    // hasPendingLevel preset the flags.
    if (ln.equals("buNone")) {
      this.currentProps.bulletType = 0;
      if (!this.indentSet)
        this.currentProps.indent = 0;
      if (!this.marLSet)
        this.currentProps.marginLeft = 0;
      if (!this.marRSet)
        this.currentProps.marginRight = 0;
    }
    if (ln.equals("buAutoNum")) {
      this.currentProps.bulletType = 1;
      String val = getAttribute(atts, "type", parser);
      if (val != null) {
        this.currentProps.bulletAutoNum = ColorValue.parseAutoNum(val);
      }
      val = getAttribute(atts, "startAt", parser);
      if (val != null) {
        this.currentProps.startAt = Integer.parseInt(val);
      }
    }
    if (ln.equals("buChar")) {
      this.currentProps.bulletType = 2;
      String val = getAttribute(atts, "char", parser);
      if (val != null) {
        // Only the first character is kept; an empty attribute makes charAt throw
        // StringIndexOutOfBoundsException.
        this.currentProps.bulletChar = val.charAt(0);
      }
    }
    if (ln.equals("buBlip")) {
      this.currentProps.bulletType = 3;
    }

    super.start(parser, name, atts);
  }

  @Override
  public boolean declaresNamespaces()
  {
    return false;
  }

  @Override
  public ColorDef createRunProps()
  {
    return new ColorDef();
  }

  @Override
  protected void endElement(XmlStreamParser parser) throws XmlParseException {
    super.endElement(parser);
    // Called after the base class has finished the children, so the stored record includes their
    // callbacks.
    this.target.setLevel(this.currentProps);
    this.currentProps = null;
  }

  @Override
  public void putColor(String name, OfficeColor color)
  {
    // Only the bullet-colour element updates the record; other colour names are ignored.
    if (name.equals("buClr"))
      this.currentProps.bulletColor = color;
  }

  @Override
  public void setFontFace(String role, String typeface, String pitchFamily, String charset)
  {
    // Only the typeface is kept; role, pitch family and charset are dropped.
    this.currentProps.bulletFont = typeface;
  }

  private void applyParagraphAttributes(Attributes atts, XmlStreamParser parser)
  {
    // Alignment values other than those listed leave the stored align unchanged.
    String val = getAttribute(atts, "algn", parser);
    if (val != null) {
      if (val.equals("l"))
        this.currentProps.align = 0;
      if (val.equals("ctr"))
        this.currentProps.align = 1;
      if (val.equals("r"))
        this.currentProps.align = 2;
      if ((val.equals("just")) || (val.equals("justLow"))) {
        this.currentProps.align = 3;
      }
    }

    val = getAttribute(atts, "indent", parser);
    if (val != null) {
      this.currentProps.indent = UnitConverter.convertLength(Integer.parseInt(val));
      this.indentSet = true;
    }
    val = getAttribute(atts, "marL", parser);
    if (val != null) {
      this.currentProps.marginLeft = UnitConverter.convertLength(Integer.parseInt(val));
      this.marLSet = true;
    }
    val = getAttribute(atts, "marR", parser);
    if (val != null) {
      this.currentProps.marginRight = UnitConverter.convertLength(Integer.parseInt(val));
      this.marRSet = true;
    }
  }

  @Override
  public void startElement(String ns, Attributes atts, XmlStreamParser parser) throws XmlParseException {
    // When the target reports a pending level, all three flags start true, so buNone keeps the
    // inherited indent and margins.
    this.marRSet = (this.marLSet = this.indentSet = this.target.hasPendingLevel());
    int level = 0;
    String val = getAttribute(atts, "lvl", parser);
    if (val != null) {
      level = Integer.parseInt(val);
    }
    // The level defaults to 0 when lvl is absent; the record from the target is edited in place
    // and is not a fresh copy.
    this.currentProps = this.target.getLevel(level);
    this.currentProps.level = level;

    // Runs before the children are dispatched, so the set flags are already in place when a buNone
    // child is seen.
    applyParagraphAttributes(atts, parser);
    super.startElement(ns, atts, parser);
  }

  @Override
  public ThemeData getRoot()
  {
    return this.target.getRoot();
  }
}
