/*
 * Callback that receives a table's layout as reported by TableLayoutElement.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

public abstract interface TableLayoutListener
{
  public abstract void setLayout(IntProperty layout);
}
