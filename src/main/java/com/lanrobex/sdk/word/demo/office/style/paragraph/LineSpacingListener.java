/*
 * Receives one line-spacing value worked out by LineSpacingHandler.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

public abstract interface LineSpacingListener
{
  public abstract void setLineSpacing(int lineSpacing);
}
