/*
 * Routes the children of a structured document tag inside a table row: sdtContent is entered so
 * that its contents are handled as the row's cells, and every other child is skipped with its
 * whole subtree.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.ExpectEndWithElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

class RowSdtContentHandler
  implements ChildHandler
{
  WeakReference owner;
  
  public RowSdtContentHandler(TableRowElement row)
  {
    this.owner = new WeakReference(row);
  }
  
  @Override
  public void start(XmlStreamParser parser, String localName, Attributes attributes)
  {
    TableRowElement row = (TableRowElement)this.owner.get();
    if (row.getLocalName(localName, parser).compareTo("sdtContent") == 0)
    {
      // Registers a state that waits for the sdtContent end tag on the row, then a RowCellHandler
      // so that the elements inside are treated as cells.
      row.pushState(new ExpectEndWithElement(row, "sdtContent"));
      row.pushElement(new RowCellHandler(row));
      return;
    }
    parser.skipSubtree();
  }
}
