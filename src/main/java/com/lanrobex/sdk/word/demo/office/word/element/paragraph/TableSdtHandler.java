/*
 * Routes the children of an sdt inside a table: sdtContent gets a TableRowsHandler and a state
 * that expects its end tag, so the rows inside it are read like direct rows. Any other child is
 * skipped with its subtree.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.ExpectEndWithElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

class TableSdtHandler
  extends WeakOwnerHandler
  implements ChildHandler
{
  public TableSdtHandler(TableElement table)
  {
    super(table);
  }
  
  @Override
  public void start(XmlStreamParser parser, String localName, Attributes attributes)
  {
    TableElement table = (TableElement)this.ownerRef.get();
    if (table.getLocalName(localName, parser).compareTo("sdtContent") == 0)
    {
      table.pushElement(new TableRowsHandler(table));
      table.pushState(new ExpectEndWithElement(table, "sdtContent"));
      return;
    }
    parser.skipSubtree();
  }
}
