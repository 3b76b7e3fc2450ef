/*
 * Builds the sequence handler for a tblBorders element with six children in this order: top, left,
 * bottom, right, insideH and insideV.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

public class TableBordersElement
  extends SequenceHandler
{
  public TableBordersElement(BorderListener listener, ThemeData theme)
  {
    super("tblBorders");
    // Each side gets a fresh BorderElement that shares the same listener and theme data, wrapped
    // in a ColorAttribute named after that side.
    this.handlers = new ElementDef[] { new ColorAttribute("top", new BorderElement(listener, theme)),  new ColorAttribute("left", new BorderElement(listener, theme)),  new ColorAttribute("bottom", new BorderElement(listener, theme)),  new ColorAttribute("right", new BorderElement(listener, theme)),  new ColorAttribute("insideH", new BorderElement(listener, theme)),  new ColorAttribute("insideV", new BorderElement(listener, theme)) };
  }
}
