/*
 * Collects the properties of a table row from a trPr element into a fresh RowBoundary set and
 * hands that set to a listener when the element closes. Child elements are looked up by name in a
 * map filled in the constructor. Each child handler calls back into this object, either through
 * the listener interfaces it implements or through small nested handlers that reach it by a weak
 * owner reference. Every callback writes one keyed entry into the current set. The set is created
 * in startElement, so callbacks are only valid between the start and end of a trPr element.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.RowBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.NameDispatchHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class RowProperties extends NameDispatchHandler implements CnfStyleListener, RowHeightHandler.RowHeightListener, TableWidthHandler.TableWidthListener, DeleteListener, JustificationListener {
   protected RowBoundary properties;
   /**
    * Held weakly, so whoever creates this reader must keep the row listener reachable until
    * endElement runs.
    */
   protected WeakReference listener;

   public RowProperties(RowProperties.RowPropertiesListener listener) {
      super("trPr");
      if(listener != null) {
         this.listener = new WeakReference(listener);
      }

      // Keys are child element names. The trHeight, tblCellSpacing, jc, del and cnfStyle handlers
      // report straight to this object, while the three boolean flags go through the nested
      // handlers below.
      this.handlersByName = new HashMap();
      this.handlersByName.put("cnfStyle", new CnfStyleElement(this));
      this.handlersByName.put("cantSplit", new BooleanElement("cantSplit", new RowProperties.RowCantSplitHandler(this)));
      this.handlersByName.put("trHeight", new RowHeightHandler(this));
      this.handlersByName.put("tblHeader", new BooleanElement("tblHeader", new RowProperties.RowHeaderHandler(this)));
      this.handlersByName.put("tblCellSpacing", new TableWidthHandler(this, "tblCellSpacing"));
      this.handlersByName.put("jc", new JustificationHandler(this));
      this.handlersByName.put("hidden", new BooleanElement("hidden", new RowProperties.RowHiddenHandler(this)));
      this.handlersByName.put("del", new DeleteElement(this));
   }

   @Override
   public void onDelete() {
      // Every onDelete call stores TRUE; this class never stores a false value under this key.
      this.properties.put(RowBoundary.DELETE, com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue.TRUE);
   }

   @Override
   public void setCnfStyle(int cnfStyle) {
      this.properties.put(1101, IntProperty.valueOf(cnfStyle));
   }

   @Override
   public void onHeight(IntProperty height) {
      this.properties.put(1102, height);
   }

   /**
    * Only the tblCellSpacing child is registered with this object as its width listener, so
    * elementName is ignored and WIDTH holds the row's cell spacing.
    */
   @Override
   public void onWidth(WidthValue width, String elementName) {
      this.properties.put(RowBoundary.WIDTH, width);
   }

   @Override
   public void startElement(String elementName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
      super.startElement(elementName, attributes, parser);
      // Replaced on each trPr start, so entries from an earlier row never carry into the next one.
      this.properties = new RowBoundary();
   }

   @Override
   protected void endElement(XmlStreamParser parser) throws XmlParseException {
      // Passes the finished set to the listener, which needs a non-null listener given to the
      // constructor and still reachable through the weak reference.
      super.endElement(parser);
      ((RowProperties.RowPropertiesListener)this.listener.get()).onProperties(this.properties);
   }

   @Override
   public void onHeightRule(IntProperty rule) {
      this.properties.put(1103, rule);
   }

   @Override
   public void setAlignment(IntProperty alignment) {
      this.properties.put(RowBoundary.ALIGNMENT, alignment);
   }

   static class RowHiddenHandler extends WeakOwnerHandler implements BooleanElementListener {
      public RowHiddenHandler(RowProperties owner) {
         super(owner);
      }

      /**
       * Converts the parsed XML boolean into the property-model BooleanValue and stores it under
       * HIDDEN. The owner is reached through its weak reference, which must still hold it.
       */
      @Override
      public void onValue(BooleanValue value) {
         ((RowProperties)this.ownerRef.get()).properties.put(RowBoundary.HIDDEN, com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue.valueOf(((Boolean)value.getValue()).booleanValue()));
      }
   }

   static class RowHeaderHandler extends WeakOwnerHandler implements BooleanElementListener {
      public RowHeaderHandler(RowProperties owner) {
         super(owner);
      }

      @Override
      public void onValue(BooleanValue value) {
         ((RowProperties)this.ownerRef.get()).properties.put(RowBoundary.HEADER, com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue.valueOf(((Boolean)value.getValue()).booleanValue()));
      }
   }

   static class RowCantSplitHandler extends WeakOwnerHandler implements BooleanElementListener {
      public RowCantSplitHandler(RowProperties owner) {
         super(owner);
      }

      @Override
      public void onValue(BooleanValue value) {
         ((RowProperties)this.ownerRef.get()).properties.put(1100, com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue.valueOf(((Boolean)value.getValue()).booleanValue()));
      }
   }

   public interface RowPropertiesListener {
      void onProperties(RowBoundary properties);
   }
}
