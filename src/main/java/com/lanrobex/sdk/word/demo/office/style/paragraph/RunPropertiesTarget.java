/*
 * Creates the empty run-properties record that RunPropertiesHandler fills, and receives it once
 * the element ends.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.shape.ThemeSource;

public abstract interface RunPropertiesTarget extends ThemeSource
{
  public abstract ColorDef createRunProps();

  public abstract void addRunProps(ColorDef props);
}
