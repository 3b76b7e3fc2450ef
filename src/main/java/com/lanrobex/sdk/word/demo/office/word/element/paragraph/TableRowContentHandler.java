/*
 * Dispatches the children of a table row: tblPrEx is read as row-level table properties, trPr as
 * row properties, and anything else is handed to a RowCellHandler. While the row is marked
 * skipped, every child that reaches this handler is skipped with its subtree.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

class TableRowContentHandler
  extends WeakOwnerHandler
  implements ChildHandler
{
  public TableRowContentHandler(TableRowElement row)
  {
    super(row);
  }
  
  @Override
  public void start(XmlStreamParser parser, String localName, Attributes attributes)
    throws XmlParseException
  {
    TableRowElement row = (TableRowElement)this.ownerRef.get();
    if (row.skipped)
    {
      parser.skipSubtree();
      return;
    }
    String name = row.getLocalName(localName, parser);
    // tblPrEx leaves this handler in place, so the children that follow still arrive here.
    if (name.compareTo("tblPrEx") == 0) {
      row.startChild(new TablePropertiesEx(row, (ParseContext)row.parentRef.get()), parser, localName, attributes);
      return;
    }
    // The cell handler is installed before trPr is read, so every child after trPr goes to the
    // cells instead of returning here.
    row.currentElement = new RowCellHandler(row);
    if (name.compareTo("trPr") == 0)
    {
      row.startChild(new RowProperties(row), parser, localName, attributes);
      return;
    }
    row.currentElement.start(parser, localName, attributes);
  }
}
