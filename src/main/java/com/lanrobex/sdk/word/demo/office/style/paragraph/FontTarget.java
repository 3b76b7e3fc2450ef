/*
 * Callback that font elements use to report a font face and its attributes to the object that owns
 * them.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

public abstract interface FontTarget
{
  public abstract void setFontFace(String role, String typeface, String pitchFamily, String charset);
}
