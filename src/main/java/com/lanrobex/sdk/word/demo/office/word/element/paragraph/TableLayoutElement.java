/*
 * Reads the type attribute of a tblLayout element and reports the layout to a listener as an
 * IntProperty: 1 for fixed and 0 otherwise.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableLayoutElement
  extends SizeElement
{
  /**
   * Weak link to the listener; if the listener has been cleared by the time the element starts,
   * nothing is reported.
   */
  protected WeakReference owner;
  
  public TableLayoutElement(TableLayoutListener listener)
  {
    super("tblLayout");
    this.owner = new WeakReference(listener);
  }
  
  @Override
  public void startElement(String localName, Attributes attributes, XmlStreamParser parser)
    throws XmlParseException
  {
    super.startElement(localName, attributes, parser);
    TableLayoutListener listener = (TableLayoutListener)this.owner.get();
    if (listener != null)
    {
      // A null result and a value such as "autofit" both report 0; only the exact string "fixed"
      // reports 1.
      String type = getAttribute(attributes, "type", parser);
      // Anything but "fixed" is treated as autofit (0)
      if ((type == null) || (type.compareTo("fixed") != 0)) {
        listener.setLayout(IntProperty.valueOf(0));
      } else {
        listener.setLayout(IntProperty.valueOf(1));
      }
    }
  }
}
