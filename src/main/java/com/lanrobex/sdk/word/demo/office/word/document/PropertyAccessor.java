/*
 * Hands out the border set of one part of a TableStyle, chosen by a kind number, and creates that
 * set on first request. A caller sets the kind with setKind and then calls getOrCreateProperty.
 * Each branch reads the style's getter and, when it returns null, builds an empty TableBorderSet
 * and stores it through the matching setter. The style and the caller then share one object, and
 * later calls return it again. Because kind starts at 0, calling getOrCreateProperty before
 * setKind selects the whole-table borders.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;
import com.lanrobex.sdk.word.demo.office.word.style.TableBorderSet;

public class PropertyAccessor
{
  /**
   * Handled values are 0, 32 and the single bits 1, 2, 4, 8, 16 and 64 through 2048. A sum such as
   * 3 matches no case and falls to the default branch.
   */
  private int kind;
  private TableStyle source;

  public PropertyAccessor(TableStyle tableStyle)
  {
    // The style is stored as given; a null style makes getOrCreateProperty throw
    // NullPointerException at its first getter call.
    this.source = tableStyle;
  }

  // Returns the border set selected by the current kind, creating and storing it when missing.
  public TableBorderSet getOrCreateProperty()
  {
    Object borders;
    switch (this.kind)
    {
    // The default branch repeats case 0, so any unlisted kind acts on the whole-table borders.
    default:
      borders = this.source.getWholeTableBorders();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setWholeTableBorders((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 32:
      borders = this.source.getBorderFallback();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setBorderFallback((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 0:
      borders = this.source.getWholeTableBorders();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setWholeTableBorders((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 1:
      borders = this.source.getLastRowBorders();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setLastRowBorders((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 2:
      borders = this.source.getLastColumnBorders();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setLastColumnBorders((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 4:
      borders = this.source.getFirstRowBorders();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setFirstRowBorders((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 8:
      borders = this.source.getFirstColumnBorders();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setFirstColumnBorders((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 16:
      borders = this.source.getEvenRowBorders();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setEvenRowBorders((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 64:
      borders = this.source.getEvenBandBorders();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setEvenBandBorders((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 128:
      borders = this.source.getBandOneBorders();
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setBandOneBorders((TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    // Kinds 256, 512, 1024 and 2048 go to the style's indexed border sets 0 to 3. For example,
    // kind 1024 reads getBorderSet(2) and, when it is empty, fills it.
    case 256:
      borders = this.source.getBorderSet(0);
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setBorderSet(0, (TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 512:
      borders = this.source.getBorderSet(1);
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setBorderSet(1, (TableBorderSet)borders);
      }
      return (TableBorderSet) borders;
    case 1024:
    borders = this.source.getBorderSet(2);
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setBorderSet(2, (TableBorderSet)borders);
      }
      return (TableBorderSet) borders;

    case 2048:
      borders = this.source.getBorderSet(3);
      if (borders == null)
      {
        borders = new TableBorderSet();
        this.source.setBorderSet(3, (TableBorderSet)borders);
      }
      return (TableBorderSet) borders;
    }
  }

  public void setKind(int kind)
  {
    this.kind = kind;
  }

  public TableStyle getSource()
  {
    return this.source;
  }
}
