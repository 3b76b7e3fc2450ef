/*
 * First stage for a table's children: bookmarkStart and bookmarkEnd are read immediately, and the
 * first element that is not a bookmark switches the table to a TableChildHandler, which also
 * receives that element.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

class TableContentHandler
  extends WeakOwnerHandler
  implements ChildHandler
{
  public TableContentHandler(TableElement table)
  {
    super(table);
  }
  
  @Override
  public void start(XmlStreamParser parser, String localName, Attributes attributes)
    throws XmlParseException
  {
    TableElement table = (TableElement)this.ownerRef.get();
    if (!table.tryReadBookmarkStart(parser, localName, attributes))
    {
      // From this point the table sends its children to the new handler, so bookmarks are read
      // here only before the first other element.
      table.currentElement = new TableChildHandler(table);
      table.currentElement.start(parser, localName, attributes);
    }
  }
}
