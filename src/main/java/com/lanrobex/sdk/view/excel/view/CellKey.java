/*
 * Holds a mutable row and column pair that compares by value, letting one cell position act as a
 * hash map key.
 */
package com.lanrobex.sdk.view.excel.view;

public class CellKey {
   public int row;
   public int col;

   public CellKey(int row, int col) {
      this.row = row;
      this.col = col;
   }

   @Override
   public boolean equals(Object o) {
      return o != null && o instanceof CellKey && ((CellKey)o).row == this.row && ((CellKey)o).col == this.col;
   }

   @Override
   public int hashCode() {
      return this.row << 8 + this.col;
   }
}
