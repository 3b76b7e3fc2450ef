/*
 * Holds two lists of CellBoundary property objects along with one RowBoundary and one FontTable.
 * The stack list is used through push, pop and peek, and it holds one level after construction and
 * after reset. The entries list is filled by initEntries or insertEntries and read by index.
 * applyEntries pairs the two lists position by position, calling each entry's copyTo with the
 * stack level at the same index.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.RowBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;

import java.util.ArrayList;

public class PropertyStack
{
  ArrayList stack;
  ArrayList entries;
  FontTable fontTable = new FontTable();
  RowBoundary rowBoundary = new RowBoundary();
  int depth;

  public PropertyStack()
  {
    this.stack = new ArrayList();
    this.entries = new ArrayList();
    push();
  }

  public CellBoundary getEntry(int index)
  {
    return (CellBoundary)this.entries.get(index);
  }

  public void push()
  {
	  stack.add(new CellBoundary());
  }

  public void initEntries(short count)
  {
    // initEntries works only on an empty entries list, so it can run once after construction or
    // reset; the clear below then has nothing to remove.
    if (this.entries.size() != 0)
      throw new AssertionError();
    this.entries.clear();
    for (int i = 0; i < count; i++)
      this.entries.add(new CellBoundary());
  }

  public void insertEntries(short position, short count, int width)
  {
    for (int i = 0; i < count; i++)
    {
      CellBoundary cell = new CellBoundary();
      cell.setProperty(503, new WidthValue(2, width));
      // Every new cell goes in at the same position, ahead of the cells added before it in this
      // call. Each cell carries property 503 set to WidthValue(2, width).
      this.entries.add(position, cell);
    }
  }

  public boolean isValidRange(int start, int end)
  {
    // Checks a half-open range. With 3 entries, (0, 3) and (2, 2) pass, while (1, 4) and (2, 1)
    // fail.
    return (start >= 0) && (end <= this.entries.size()) && (start <= end);
  }

  public void pop()
  {
    if (this.stack.isEmpty())
      throw new AssertionError();
    // Popping the last level leaves the stack empty. After that, peek and pop throw AssertionError
    // until push or reset adds a level.
    this.stack.remove(-1 + this.stack.size());
  }

  public void reset()
  {
    this.stack.clear();
    this.entries.clear();
    // The row boundary is replaced, but the font table is kept across resets.
    this.rowBoundary = new RowBoundary();
    push();
  }

  public CellBoundary peek()
  {
    if (this.stack.isEmpty())
      throw new AssertionError();
    return (CellBoundary)this.stack.get(-1 + this.stack.size());
  }

  public final RowBoundary getRowBoundary()
  {
    return this.rowBoundary;
  }

  public final FontTable getFontTable()
  {
    return this.fontTable;
  }

  // Copies each stack level into its entry, only when both lists have the same size.
  public void applyEntries()
  {
    if (this.stack.size() == this.entries.size())
    {
      int i = Math.min(this.stack.size(), this.entries.size());
      for (int j = 0; j < i; j++)
        ((CellBoundary)this.entries.get(j)).copyTo((PropertyMap)this.stack.get(j));
    }
  }
}
