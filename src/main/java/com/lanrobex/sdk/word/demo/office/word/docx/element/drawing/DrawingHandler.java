/*
 * Records where a drawing's XML sits and reports it, with the drawing's data, to the run target.
 * Each child routed by start must be anchor or inline, and the matching child parser reports data
 * string, extent, size, spacing and front flag back through onAnchor or onInline, which store them
 * in fields. While the element is open the callback serves as the parser's listener. At the end
 * the listener is cleared, a byte range is taken from the callback, and everything goes to
 * insertDrawing.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.drawing;

import com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing.AnchorElement;
import com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing.AnchorListener;
import com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing.InlineElement;
import com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing.InlineListener;
import com.lanrobex.sdk.word.demo.office.word.docx.element.DataSourceType;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RunListener;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;
import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DrawingHandler extends NamedElementHandler implements AnchorListener, InlineListener {

  /**
   * Held weakly, so the caller must keep the run target and callback reachable until endElement
   * has run.
   */
  protected WeakReference targetRef;
  protected WeakReference callbackRef;
  protected AnchorElement anchorParser;
  protected InlineElement inlineParser;
  /**
   * Set by onInline or onAnchor; each call overwrites all five fields, so the last reported child
   * decides what endElement passes on.
   */
  protected String name2;
  protected int index2;
  protected boolean inFront;
  protected int width;
  protected int spacing;

  public DrawingHandler(RunListener target, ParseListener callback) {
    super("drawing");

    targetRef = new WeakReference(target);
    callbackRef = new WeakReference(callback);
    anchorParser = new AnchorElement(this);
    inlineParser = new InlineElement(this);
  }

  @Override
  public void start(XmlStreamParser parser, String name, Attributes attribs)
          throws XmlParseException {
    // After qualifying with namespace entry -1001, any child other than anchor or inline throws
    // XmlParseException.
    String elementName = qualify(name, parser.findNamespaceByIndex(-1001));
    if (elementName.compareTo("anchor") == 0)
      startChild(anchorParser, parser, name, attribs);
    else if (elementName.compareTo("inline") == 0)
      startChild(inlineParser, parser, name, attribs);
    else
      throw new XmlParseException();
  }

  @Override
  public void onInline(String data, int extent, int size, int spacing) {
    name2 = data;
    index2 = extent;
    width = size;
    // Inline drawings always pass inFront as false, clearing a value left from an earlier anchor.
    this.inFront = false;
    this.spacing = spacing;
  }

  @Override
  public void onAnchor(String data, int extent, int size, boolean inFront, int spacing) {
    name2 = data;
    index2 = extent;
    width = size;
    this.inFront = inFront;
    this.spacing = spacing;
  }

  @Override
  public void startElement(String name, Attributes attribs, XmlStreamParser parser)
          throws XmlParseException {
    super.startElement(name, attribs, parser);

    ParseListener callback = (ParseListener) callbackRef.get();
    try {
      // From here until endElement the callback is the parser's listener; an IOException from the
      // switch is rethrown as XmlParseException.
      parser.setListener(callback);
    } catch (IOException ex) {
      throw new XmlParseException(ex);
    }
  }

  @Override
  protected void endElement(XmlStreamParser parser) throws XmlParseException {
    super.endElement(parser);

    // The listener is cleared before positions are read from the callback.
    parser.clearListener();

    try {
      ParseListener callback = (ParseListener) callbackRef.get();
      int endPos = callback.readByte();
      String name = name2;
      int index = index2;
      // The range runs from getPosition() to the readByte() value; offset 400 and endPos 520 give
      // UnknownData of length 120.
      int offset = (int) callback.getPosition();
      UnknownData drawing = new UnknownData(DataSourceType.DRAWING, offset, endPos
              - offset);
      RunListener target = (RunListener) targetRef.get();
      target.insertDrawing(name, index, width, inFront, spacing, drawing);
    } catch (IOException ex) {
      throw new XmlParseException(ex);
    }
  }
}
