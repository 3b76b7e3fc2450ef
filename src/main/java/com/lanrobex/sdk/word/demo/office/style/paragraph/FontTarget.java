package com.lanrobex.sdk.word.demo.office.style.paragraph;

/**
 * Receives a font role, typeface, pitch family and charset.
 */
public abstract interface FontTarget
{
  public abstract void setFontFace(String paramString1, String paramString2, String paramString3, String paramString4);
}
