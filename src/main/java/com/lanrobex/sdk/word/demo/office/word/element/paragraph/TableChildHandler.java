/*
 * Dispatches the children of a table that follow its leading bookmarks: tblPr is read once, then
 * tblGrid is read once, and the first other element hands control to a TableRowsHandler. The flags
 * it reads and sets belong to the owning TableElement, which resets them each time a table starts.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

class TableChildHandler
  extends WeakOwnerHandler
  implements ChildHandler
{
  public TableChildHandler(TableElement table)
  {
    super(table);
  }
  
  @Override
  public void start(XmlStreamParser parser, String localName, Attributes attributes)
    throws XmlParseException
  {
    TableElement table = (TableElement)this.ownerRef.get();
    String name = table.getLocalName(localName, parser);
    // tblPr is accepted only once; a second tblPr fails both of these tests and goes to the rows
    // handler.
    if ((!table.propsSeen) && (name.compareTo("tblPr") == 0))
    {
      table.propsSeen = true;
      table.startChild(new TableProperties(table, (ParseContext)table.parentRef.get()), parser, localName, attributes);
      return;
    }
    // tblGrid is routed only after tblPr has been seen, and only once.
    if ((table.propsSeen) && (!table.gridSeen) && (name.compareTo("tblGrid") == 0))
    {
      table.gridSeen = true;
      table.startChild(new TableGridElement(), parser, localName, attributes);
      return;
    }
    // Any element that arrives before tblPr is a parse error, including a tblGrid that comes
    // first.
    if (!table.propsSeen) {
      throw new XmlParseException();
    }
    // Replacing currentElement sends later children straight to the rows handler, and the current
    // element is passed on so that it is not lost.
    table.currentElement = new TableRowsHandler(table);
    table.currentElement.start(parser, localName, attributes);
  }
}
