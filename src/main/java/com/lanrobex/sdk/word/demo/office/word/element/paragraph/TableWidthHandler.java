/*
 * Reads the w and type attributes of a width-like element and turns them into a WidthValue made of
 * a numeric unit type and a number. It passes that value, with the element's local name, to a
 * weakly held listener. The same class serves several element names, and listeners use the passed
 * name to tell them apart.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableWidthHandler extends SizeElement {
   protected WeakReference listener;

   public TableWidthHandler(TableWidthHandler.TableWidthListener listener) {
      super((String)null);
      if(listener != null) {
         this.listener = new WeakReference(listener);
      }

   }

   public TableWidthHandler(TableWidthHandler.TableWidthListener listener, String elementName) {
      super(elementName);
      if(listener != null) {
         this.listener = new WeakReference(listener);
      }

   }

   @Override
   public void startElement(String elementName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
      int type = 0;
      super.startElement(elementName, attributes, parser);
      // Attribute names are built by putting this namespace prefix in front, so w is looked up as
      // the prefix followed by "w".
      String prefix = parser.findNamespaceByIndex(-1).getPrefix();
      this.name = this.getLocalName(elementName, parser);
      String widthText = attributes.getValue(prefix + "w");
      // A missing w gives width 0.
      int width = widthText != null ? ((Integer)(new IntegerValue(widthText)).getValue()).intValue() : 0;
      String typeText = attributes.getValue(prefix + "type");
      // Only a present type attribute triggers the callback, so an element with w but no type
      // reports nothing. Example: w="5000" type="pct" becomes WidthValue(1, 5000), and type="dxa"
      // gives unit type 2.
      if(typeText != null) {
         // "nil" keeps type 0, unknown types count as "auto"
         if(typeText.compareTo("auto") == 0) {
            type = 3;
         } else if(typeText.compareTo("dxa") == 0) {
            type = 2;
         } else if(typeText.compareTo("nil") != 0) {
            type = typeText.compareTo("pct") == 0 ? 1 : 3;
         }

         WidthValue value = new WidthValue(type, width);
         ((TableWidthHandler.TableWidthListener)this.listener.get()).onWidth(value, this.name);
      }

   }

   public interface TableWidthListener {
      void onWidth(WidthValue width, String elementName);
   }
}
