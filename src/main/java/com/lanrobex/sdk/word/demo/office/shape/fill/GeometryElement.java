/*
 * Parses a geometry element with adjust guides, formula guides and a path list, then hands the
 * results to a StyleContext. startElement clears all three collectors and sets the owner's
 * rotation to 0 before any child is parsed. endElement passes the guide vectors and the path
 * context to the owner after the children finish. The guide vectors are created fresh for each
 * element, but the PathContext object is shared, so a later reset also changes the path the owner
 * holds.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.shape.PathContext;
import com.lanrobex.sdk.word.demo.office.shape.StyleContext;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.path.PathHandler;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.RequiredChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class GeometryElement extends SequenceHandler
{
  GuideList avLst = new GuideList();
  GuideList gdLst = new GuideList();
  PathContext pathList = new PathContext();
  StyleContext owner;

  public GeometryElement(StyleContext owner)
  {
    super(null);
    this.owner = owner;
    // avLst and gdLst each feed their gd children into their own GuideList, and pathLst feeds path
    // children into pathList.
    this.handlers = new ElementDef[] { new ElementDef(-1000, "avLst", new RequiredChildHandler("gd", new GeometryGuide(this.avLst))), new ElementDef(-1000, "gdLst", new RequiredChildHandler("gd", new GeometryGuide(this.gdLst))), new ElementDef(-1000, "pathLst", new RequiredChildHandler("path", new PathHandler(this.pathList))) };
  }

  @Override
  public void startElement(String str, Attributes atts, XmlStreamParser s)
    throws XmlParseException
  {
    this.avLst.reset();
    this.gdLst.reset();
    this.pathList.reset();
    this.owner.setRotation(0);
    super.startElement(str, atts, s);
  }

  @Override
  protected void endElement(XmlStreamParser s)
    throws XmlParseException
  {
    super.endElement(s);
    // Values go first and names second; GuideList keeps the two vectors aligned by index.
    this.owner.setChildren(this.avLst.values, this.avLst.names);
    this.owner.setAttributes(this.gdLst.values, this.gdLst.names);
    this.owner.setPath(this.pathList);
  }
}
