/*
 * Stores paragraph properties per list-style tag name and level, and reports whether the default
 * style is being built.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.shape.ThemeSource;

public abstract interface ListStyleTarget extends ThemeSource
{
  public abstract boolean isDefaultStyle();

  public abstract void setLevel(String tagName, int level, ColorValue value);

  public abstract ColorValue getLevel(String tagName, int level);
}
