/*
 * Lists the four alignment kinds a TabStop can carry.
 */
package com.lanrobex.office.powerpoint.property;

public enum Alignment {
   Left,
   Center,
   Right,
   Deceimal;

   private Alignment() {
   }
}
