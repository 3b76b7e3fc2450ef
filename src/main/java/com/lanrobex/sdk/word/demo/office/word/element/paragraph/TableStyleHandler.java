/*
 * Reads the val attribute of a tblStyle element and passes the raw style name to a listener; an
 * element without val produces no call.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class TableStyleHandler extends SizeElement {
   /**
    * Held strongly, unlike the weakly held listener of TableWidthHandler. It must be non-null
    * because startElement calls it whenever val is present.
    */
   protected TableStyleHandler.TableStyleListener listener;

   public TableStyleHandler(TableStyleHandler.TableStyleListener listener) {
      super("tblStyle");
      this.listener = listener;
   }

   @Override
   public void startElement(String elementName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
      super.startElement(elementName, attributes, parser);
      String styleName = this.getAttribute(attributes, "val", parser);
      if(styleName != null) {
         this.listener.onStyle(styleName);
      }

   }

   public interface TableStyleListener {
      void onStyle(String styleName);
   }
}
