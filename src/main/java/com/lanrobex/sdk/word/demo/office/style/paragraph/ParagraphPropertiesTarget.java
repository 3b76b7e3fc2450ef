/*
 * Supplies the per-level record that a ParagraphPropertiesHandler edits, takes it back when the
 * element ends, and says whether a level is pending.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.shape.ThemeSource;

public abstract interface ParagraphPropertiesTarget extends ThemeSource
{
  public abstract boolean hasPendingLevel();

  public abstract ColorValue getLevel(int level);

  public abstract void setLevel(ColorValue value);
}
