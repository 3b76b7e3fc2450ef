/*
 * Callback that receives, as one ParagraphList, the tab stops collected by TabsElement.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphList;

public abstract interface TabsListener
{
  public abstract void addTabStops(ParagraphList tabStops);
}
