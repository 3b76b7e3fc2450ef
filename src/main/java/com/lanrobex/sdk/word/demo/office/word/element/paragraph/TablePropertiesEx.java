/*
 * Reads table-level properties, by default from a tblPrEx element, into a FontTable property set
 * and passes that set to a listener when the element ends. The constructor builds an ordered array
 * of child handlers for width, justification, cell spacing, indent, borders, shading, layout and
 * cell margins. Each handler reports back through a listener interface, and the value is stored
 * under a numeric key. Several children report widths through the same TableWidthListener
 * interface, so cell spacing, indent and cell margins go through separate nested handler objects,
 * which lets each land under its own key. startElement creates the set, so all callbacks must fall
 * between the start and end of the element.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TablePropertiesEx extends SequenceHandler implements ShadingListener, TableLayoutListener, TableWidthHandler.TableWidthListener, BorderListener, JustificationListener {
   protected FontTable properties;
   protected WeakReference listener;
   protected WeakReference document;
   /**
    * These are fields because TableWidthHandler holds its listener only through a weak reference.
    * Without these strong references the nested handlers could be collected and the weak reference
    * would return null during parsing.
    */
   protected TablePropertiesEx.TableCellSpacingHandler cellSpacingHandler;
   protected TablePropertiesEx.TableIndentHandler indentHandler;
   protected TablePropertiesEx.TableBordersHandler bordersHandler;

   public TablePropertiesEx(TablePropertiesEx.TablePropertiesListener listener, ParseContext context) {
      this("tblPrEx", listener, context);
      // Checked only when assertions are enabled; it states that reading tblPrEx requires a
      // listener.
      assert listener != null;

   }

   public TablePropertiesEx(String elementName, TablePropertiesEx.TablePropertiesListener listener, ParseContext context) {
      super(elementName);
      // With no listener, no handlers are built and the context is not stored.
      if(listener != null) {
         this.listener = new WeakReference(listener);
         if(context != null) {
            this.document = new WeakReference(context);
         }

         this.cellSpacingHandler = new TablePropertiesEx.TableCellSpacingHandler(this);
         this.indentHandler = new TablePropertiesEx.TableIndentHandler(this);
         this.bordersHandler = new TablePropertiesEx.TableBordersHandler(this);
         // The font table is fetched through document, so a non-null context is required whenever
         // a listener is given. tblW reports to this object directly (key 1000), while cell
         // spacing and indent report to their own nested handlers.
         this.handlers = new ElementDef[]{new ColorAttribute("tblW", new TableWidthHandler(this)), new ColorAttribute("jc", new JustificationHandler(this)), new ColorAttribute("tblCellSpacing", new TableWidthHandler(this.cellSpacingHandler)), new ColorAttribute("tblInd", new TableWidthHandler(this.indentHandler)), new ColorAttribute("tblBorders", new TableBordersElement(this, ((ParseContext)this.document.get()).getFontTable())), new ColorAttribute("shd", new ShadingProperties(this, ((ParseContext)this.document.get()).getFontTable())), new ColorAttribute("tblLayout", new TableLayoutElement(this)), new ColorAttribute("tblCellMar", new BorderGroupElement(this.bordersHandler, "tblCellMar"))};
      }

   }

   @Override
   public void setLayout(IntProperty layout) {
      this.properties.put(1018, layout);
   }

   @Override
   public void onWidth(WidthValue width, String elementName) {
      this.properties.put(1000, width);
   }

   @Override
   public void setColor(ColorValue color) {
      this.properties.put(1014, color);
   }

   @Override
   public void applyBorder(String side, BorderValue border) {
      // Side names are matched exactly. "top" is decided first, then each of the other five names
      // is tested in turn; any other name, such as "start", stores nothing.
      if(side.compareTo("top") == 0) {
         this.properties.put(1007, border);
      } else {
         if(side.compareTo("bottom") == 0) {
            this.properties.put(1008, border);
         }

         if(side.compareTo("left") == 0) {
            this.properties.put(1009, border);
         }

         if(side.compareTo("right") == 0) {
            this.properties.put(1010, border);
         }

         if(side.compareTo("insideH") == 0) {
            this.properties.put(1011, border);
         }

         if(side.compareTo("insideV") == 0) {
            this.properties.put(1012, border);
         }
      }

   }

   @Override
   public void startElement(String elementName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
      super.startElement(elementName, attributes, parser);
      this.properties = new FontTable();
   }

   /**
    * Hands the set to the listener through its weak reference, so the listener must still be
    * reachable when the element closes.
    */
   @Override
   protected void endElement(XmlStreamParser parser) {
      ((TablePropertiesEx.TablePropertiesListener)this.listener.get()).onProperties(this.properties);
   }

   @Override
   public void setFill(ColorValue fill) {
      this.properties.put(1015, fill);
   }

   @Override
   public void setAlignment(IntProperty alignment) {
      this.properties.put(1013, alignment);
   }

   @Override
   public void setPattern(IntProperty pattern) {
      this.properties.put(1016, pattern);
   }

   /**
    * Stores the tblInd width under key 1002, kept apart from the table width stored under 1000.
    */
   static class TableIndentHandler extends WeakOwnerHandler implements TableWidthHandler.TableWidthListener {
      public TableIndentHandler(TablePropertiesEx owner) {
         super(owner);
      }

      @Override
      public void onWidth(WidthValue width, String elementName) {
         ((TablePropertiesEx)this.ownerRef.get()).properties.put(1002, width);
      }
   }

   static class TableBordersHandler extends WeakOwnerHandler implements TableWidthHandler.TableWidthListener {
      public TableBordersHandler(TablePropertiesEx owner) {
         super(owner);
      }

      @Override
      public void onWidth(WidthValue width, String side) {
         // The side name picks the key: top 1003, bottom 1004, left 1005, right 1006.
         if(side.compareTo("top") == 0) {
            ((TablePropertiesEx)this.ownerRef.get()).properties.put(1003, width);
         } else if(side.compareTo("bottom") == 0) {
            ((TablePropertiesEx)this.ownerRef.get()).properties.put(1004, width);
         } else if(side.compareTo("left") == 0) {
            ((TablePropertiesEx)this.ownerRef.get()).properties.put(1005, width);
         } else {
            // Any other side name throws AssertionError whether or not assertions are enabled, so
            // an unexpected margin side stops the parse.
            if(side.compareTo("right") != 0) {
               throw new AssertionError();
            }

            ((TablePropertiesEx)this.ownerRef.get()).properties.put(1006, width);
         }

      }
   }

   static class TableCellSpacingHandler extends WeakOwnerHandler implements TableWidthHandler.TableWidthListener {
      public TableCellSpacingHandler(TablePropertiesEx owner) {
         super(owner);
      }

      @Override
      public void onWidth(WidthValue width, String elementName) {
         ((TablePropertiesEx)this.ownerRef.get()).properties.put(1001, width);
      }
   }

   public interface TablePropertiesListener {
      void onProperties(FontTable properties);
   }
}
