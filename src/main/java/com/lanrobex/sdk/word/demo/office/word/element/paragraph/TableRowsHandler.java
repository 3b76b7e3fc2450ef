/*
 * Final stage for a table's children: each tr is parsed as a TableRowElement, customXml and sdt
 * wrappers are tracked by pushed states instead of being skipped, and everything else goes to
 * readBookmark, which reads bookmarks and skips all other elements.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.ExpectEnd;
import com.lanrobex.sdk.word.demo.office.xml.ExpectEndWithElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

class TableRowsHandler
  extends WeakOwnerHandler
  implements ChildHandler
{
  public TableRowsHandler(TableElement table)
  {
    super(table);
  }
  
  @Override
  public void start(XmlStreamParser parser, String localName, Attributes attributes)
    throws XmlParseException
  {
    TableElement table = (TableElement)this.ownerRef.get();
    String name = table.getLocalName(localName, parser);
    if (name.compareTo("tr") == 0)
    {
      // Each row gets its own TableRowElement, tied to the same parse context as the table.
      table.startChild(new TableRowElement((ParseContext)table.parentRef.get()), parser, localName, attributes);
      return;
    }
    if (name.compareTo("customXml") == 0) {
      // Returns here, so these wrappers do not reach readBookmark, which skips any non-bookmark
      // element.
      table.pushState(new ExpectEnd(table, "customXml"));
      return;
    }
    if (name.compareTo("sdt") == 0)
    {
      // For sdt, a TableSdtHandler is pushed to route the sdt's children, together with a state
      // that expects the sdt end tag.
      table.pushElement(new TableSdtHandler(table));
      table.pushState(new ExpectEndWithElement(table, "sdt"));
      return;
    }
    table.readBookmark(parser, localName, attributes);
  }
}
