/*
 * Records one tab stop as a position and an Alignment, ordered by position alone.
 */
package com.lanrobex.office.powerpoint.property;

public class TabStop implements Item, Comparable {
   private static final long serialVersionUID = 2021696287017734833L;
   private int position;
   private Alignment alignment;

   public TabStop(int position, Alignment alignment) {
      this.position = position;
      this.alignment = alignment;
   }

   public int getPosition() {
      return this.position;
   }

   public int comparePosition(TabStop tabStop) {
      // The sign gives the order: a stop at 100 compared with one at 250 yields -150, so the first
      // sorts earlier.
      return this.position - tabStop.position;
   }

   public Alignment getAlignment() {
      return this.alignment;
   }

   @Override
   protected Object clone() throws CloneNotSupportedException {
      return super.clone();
   }

   @Override
   public int compareTo(Object o) {
      // The cast means comparing with any other type throws ClassCastException. Alignment plays no
      // part, so two stops at the same position compare as 0.
      return this.comparePosition((TabStop)o);
   }
}
