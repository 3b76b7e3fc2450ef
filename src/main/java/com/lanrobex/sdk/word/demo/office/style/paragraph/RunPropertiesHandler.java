/*
 * Builds one run-properties record from a run-properties element. startElement gets a fresh record
 * from the target, builds the prefixed attribute names once, and reads size, bold, italic,
 * underline, strike and baseline. The base class then dispatches children, which fill the colour,
 * highlight and typeface. Fill handlers report back through applyStyle, the highlight colour
 * through putColor, and fonts through setFontFace. endElement passes the record to the target and
 * drops the reference, so callbacks are valid only while the element is open.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.common.types.TriState;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorElement;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorSink;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.FillColorHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.GradFillHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.GradRectHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.ShadeLeftHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.ShadeRightHandler;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.StyleHost;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

import org.xml.sax.Attributes;

public class RunPropertiesHandler extends SequenceHandler
  implements StyleHost, ColorSink, FontTarget
{
  RunPropertiesTarget target;
  ColorDef runProps;
  /**
   * A null sizeAttr means the prefixed attribute names are not built yet.
   */
  private String sizeAttr = null;
  private String boldAttr;
  private String italicAttr;
  private String underlineAttr;
  private String strikeAttr;
  private String baselineAttr;

  public RunPropertiesHandler(RunPropertiesTarget target)
  {
    super(null);
    this.index = -1000;
    this.target = target;

    FontHandler fontHandler = new FontHandler(this);
    // latin and sym share one FontHandler, so whichever element comes later sets the typeface.
    this.handlers = new ElementDef[] { new GraphicElement("noFill", new ShadeLeftHandler(this)), new GraphicElement("solidFill", new FillColorHandler(this)), new GraphicElement("gradFill", new GradFillHandler(this)), new GraphicElement("blipFill", new GradRectHandler(this)), new GraphicElement("pattFill", new ShadeRightHandler(this)), new GraphicElement("highlight", new ColorElement(this)), new GraphicElement("latin", fontHandler), new GraphicElement("sym", fontHandler) };
  }

  /**
   * Tries the plain attribute name first and then the prefixed one; the result is null only when
   * neither is present.
   */
  private static String attributeOrFallback(Attributes atts, String name, String val)
  {
    String fullName = atts.getValue(name);
    if (fullName == null) {
      fullName = atts.getValue(val);
    }
    return fullName;
  }

  private void applyRunAttributes(Attributes atts, XmlStreamParser parser) throws XmlParseException
  {
    // The size is stored as parsed and is not scaled.
    String sizeStr = attributeOrFallback(atts, "sz", this.sizeAttr);
    if (sizeStr != null) {
      this.runProps.fontSize = Integer.parseInt(sizeStr);
    }

    String boldStr = attributeOrFallback(atts, "b", this.boldAttr);
    if (boldStr != null) {
      this.runProps.bold = (BooleanValue.parseBoolean(boldStr) ? TriState.TRUE : TriState.FALSE);
    }

    String italicStr = attributeOrFallback(atts, "i", this.italicAttr);
    if (italicStr != null) {
      this.runProps.italic = (BooleanValue.parseBoolean(italicStr) ? TriState.TRUE : TriState.FALSE);
    }

    String underlineStr = attributeOrFallback(atts, "u", this.underlineAttr);
    if (underlineStr != null) {
      // Any underline value except "none" counts as underlined; for example "sng" gives TRUE.
      this.runProps.underline = (!underlineStr.equals("none") ? TriState.TRUE : TriState.FALSE);
    }

    String strikeStr = attributeOrFallback(atts, "strike", this.strikeAttr);
    if (strikeStr != null) {
      // Strike values other than these three leave the record's strike unchanged.
      if (strikeStr.equals("noStrike")) {
        this.runProps.strike = 0;
      }if (strikeStr.equals("sngStrike")) {
        this.runProps.strike = 1;
      }if (strikeStr.equals("dblStrike"))
        this.runProps.strike = 2;
    }
    String baseStr = attributeOrFallback(atts, "baseline", this.baselineAttr);
    if (baseStr != null) {
      // Integer division truncates, so baseline="30000" stores 300.
      this.runProps.baseline = (Integer.parseInt(baseStr) / 100);
    }
  }

  // builds the prefixed attribute names used as fallback lookups
  private void initAttributeNames(XmlStreamParser parser) {
    // The names are built on the first element only, using the namespace prefix resolved then, and
    // are reused for every later element.
    if (this.sizeAttr == null) {
      String prefix = "";
      NamespaceEntry namespaceEntry = resolveNamespace(parser);
      if (namespaceEntry != null) {
        prefix = namespaceEntry.getPrefix();
      }
      this.sizeAttr = prefix + "sz";
      this.boldAttr = (prefix + "b");
      this.italicAttr = (prefix + "i");
      this.underlineAttr = (prefix + "u");
      this.strikeAttr = (prefix + "strike");
      this.baselineAttr = (prefix + "baseline");
    }
  }

  @Override
  public void applyStyle(StyleState currentStyle)
  {
    // With fill type 0 the line colour is taken even if it is null. Otherwise a non-null line
    // colour wins, then the first fill layer; if neither exists the colour is left as it was.
    if (currentStyle.fillType == 0)
      this.runProps.color = currentStyle.lineColor;
    else if (currentStyle.lineColor != null)
      this.runProps.color = currentStyle.lineColor;
    else if ((currentStyle.fillLayers != null) && (currentStyle.fillLayers.size() > 0))
      this.runProps.color = ((OfficeColor)currentStyle.fillLayers.elementAt(0));
  }

  @Override
  public boolean declaresNamespaces()
  {
    return false;
  }

  @Override
  public void start(XmlStreamParser parser, String tagName, Attributes atts) throws XmlParseException
  {
    String localName = getLocalName(tagName, parser);
    if (localName.equals("hlinkClick"))
    {
      // Gives the run the theme's hlink colour and sets underline. It overrides the u attribute
      // already applied, and a fill child handled later can still replace the colour.
      this.runProps.color = getColor("hlink");
      this.runProps.underline = TriState.TRUE;
    }
    super.start(parser, tagName, atts);
  }

  @Override
  public OfficeColor getColor(String value)
  {
    return this.target.getRoot().getColor(value);
  }

  @Override
  public void putColor(String name, OfficeColor color)
  {
    // Any name goes to highlight, because the highlight element is the only ColorElement that uses
    // this sink.
    this.runProps.highlight = color;
  }

  @Override
  protected void endElement(XmlStreamParser parser) throws XmlParseException
  {
    super.endElement(parser);
    // The record is passed on only after all children have been applied.
    this.target.addRunProps(this.runProps);
    this.runProps = null;
  }

  @Override
  public void setFontFace(String role, String typeface, String pitchFamily, String charset)
  {
    this.runProps.typeface = typeface;
    this.runProps.pitchFamily = pitchFamily;
  }

  @Override
  public void startElement(String ns, Attributes atts, XmlStreamParser parser) throws XmlParseException
  {
    // The record must exist before the attributes are applied or the children dispatched, because
    // both write into it.
    this.runProps = this.target.createRunProps();
    initAttributeNames(parser);
    applyRunAttributes(atts, parser);

    super.startElement(ns, atts, parser);
  }

  @Override
  public ThemeData getRoot()
  {
    return this.target.getRoot();
  }
}
