/*
 * Builds a sequence handler for a border group under the element name passed in by the caller,
 * with child definitions for top, left, bottom and right, in that order.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.paragraph.TableWidthHandler.TableWidthListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;

public class BorderGroupElement
  extends SequenceHandler
{
  public BorderGroupElement(TableWidthListener listener, String elementName)
  {
    super(elementName);
    // Each side gets its own TableWidthHandler, all reporting to the same listener, wrapped in a
    // ColorAttribute named after that side.
    this.handlers = new ElementDef[] { new ColorAttribute("top", new TableWidthHandler(listener)),  new ColorAttribute("left", new TableWidthHandler(listener)),  new ColorAttribute("bottom", new TableWidthHandler(listener)),  new ColorAttribute("right", new TableWidthHandler(listener)) };
  }
}
