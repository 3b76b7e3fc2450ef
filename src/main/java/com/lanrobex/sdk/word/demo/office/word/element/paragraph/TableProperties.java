/*
 * Extends the table-exception property reader to handle a full tblPr element, putting tblStyle and
 * bidiVisual handlers in front of the inherited child handlers. A style name is resolved to a
 * numeric id through the ParseContext. Both new values go into the same property set that the base
 * class hands to its listener.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

public class TableProperties extends TablePropertiesEx implements TableStyleHandler.TableStyleListener {
   public TableProperties(TablePropertiesEx.TablePropertiesListener listener, ParseContext context) {
      super("tblPr", listener, context);
      // Two slots are added ahead of the inherited ones. With the eight inherited handlers the
      // array grows to ten, with tblStyle at index 0 and bidiVisual at index 1.
      ElementDef[] merged = new ElementDef[this.handlers.length + 2];
      merged[0] = new ColorAttribute("tblStyle", new TableStyleHandler(this));
      merged[1] = new ColorAttribute("bidiVisual", new BooleanElement("bidiVisual", new TableProperties.BidiVisualHandler(this)));
      System.arraycopy(this.handlers, 0, merged, 2, this.handlers.length);
      this.handlers = merged;
   }

   @Override
   public void onStyle(String styleName) {
      int styleId = ((ParseContext)this.document.get()).getId(styleName);
      // An id of -1 counts as no match, and then nothing is stored under key 0.
      if(styleId != -1) {
         this.properties.put(0, IntProperty.valueOf(styleId));
      }

   }

   static class BidiVisualHandler extends WeakOwnerHandler implements BooleanElementListener {
      public BidiVisualHandler(TableProperties owner) {
         super(owner);
      }

      /**
       * Stores the bidiVisual flag under key 1017 as a property-model BooleanValue.
       */
      @Override
      public void onValue(BooleanValue value) {
         ((TableProperties)this.ownerRef.get()).properties.put(1017, com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue.valueOf(((Boolean)value.getValue()).booleanValue()));
      }
   }
}
