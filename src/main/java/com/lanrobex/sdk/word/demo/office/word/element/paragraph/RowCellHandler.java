package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.ExpectEnd;
import com.lanrobex.sdk.word.demo.office.xml.ExpectEndWithElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads the cell-level children of a row; unknown elements are skipped whole.
 */
class RowCellHandler
  implements ChildHandler
{
  WeakReference owner;
  
  public RowCellHandler(TableRowElement row)
  {
    this.owner = new WeakReference(row);
  }
  
  @Override
  public void start(XmlStreamParser parser, String localName, Attributes attributes)
    throws XmlParseException
  {
    TableRowElement row = (TableRowElement)this.owner.get();
    String name = row.getLocalName(localName, parser);
    if (name.compareTo("tc") == 0)
    {
      row.startChild(new TableCellProperties((ParseContext)row.parentRef.get()), parser, localName, attributes);
      return;
    }
    if (name.compareTo("customXml") == 0)
    {
      // The customXml wrapper is passed through, and its children keep going to this handler.
      row.pushState(new ExpectEnd(row, "customXml"));
      return;
    }
    if (name.compareTo("sdt") == 0)
    {
      row.pushState(new ExpectEndWithElement(row, "sdt"));
      // Pushed after the end marker, so it sees the sdt children first.
      row.pushElement(new RowSdtContentHandler(row));
      return;
    }
    if (name.compareTo("bookmarkStart") == 0)
    {
      // These elements are constructed but never started as children, so nothing is skipped and
      // their subtree falls to the next start call.
      new BookmarkStartElement((ParseContext)row.parentRef.get());
      return;
    }
    if (name.compareTo("bookmarkEnd") == 0)
    {
      new BookmarkEndElement((ParseContext)row.parentRef.get());
      return;
    }
    parser.skipSubtree();
  }
}
