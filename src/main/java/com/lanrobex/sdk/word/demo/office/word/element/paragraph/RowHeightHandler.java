/*
 * Reads the val and hRule attributes of a trHeight element and reports them, height first and rule
 * second, as two separate integer properties to a listener. Each attribute is reported only when
 * present, and nothing is reported when no listener was given.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

import org.xml.sax.Attributes;

public class RowHeightHandler extends SizeElement {
   protected RowHeightHandler.RowHeightListener listener;

   public RowHeightHandler(RowHeightHandler.RowHeightListener listener) {
      super("trHeight");
      this.listener = listener;
   }

   @Override
   public void startElement(String elementName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
      super.startElement(elementName, attributes, parser);
      if(this.listener != null) {
         String value = this.getAttribute(attributes, "val", parser);
         IntegerValue height;
         if(value != null) {
            height = new IntegerValue();
            height.setText(value);
            // The val text is parsed by IntegerValue and passed on as that integer, so val="400"
            // reaches onHeight as 400.
            this.listener.onHeight(IntProperty.valueOf(((Integer)height.getValue()).intValue()));
         }

         value = this.getAttribute(attributes, "hRule", parser);
         if(value != null) {
            // unknown rules fall back to "auto"
            byte rule;
            // Matching is exact and case-sensitive: "exact" yields 1, but "Exact" falls through to
            // the last branch and yields 0.
            if(value.compareTo("auto") == 0) {
               rule = 0;
            } else if(value.compareTo("exact") == 0) {
               rule = 1;
            } else if(value.compareTo("atLeast") == 0) {
               rule = 2;
            } else {
               rule = 0;
            }

            this.listener.onHeightRule(IntProperty.valueOf(rule));
         }
      }

   }

   /**
    * Implemented by RowProperties, which stores both values in its current row property set.
    */
   public interface RowHeightListener {
      void onHeight(IntProperty height);

      void onHeightRule(IntProperty rule);
   }
}
