/*
 * Adapts a ListStyleHandler to the ParagraphPropertiesTarget that a ParagraphPropertiesHandler
 * expects. It routes reads and writes to the list-style target under the owner's current tag name
 * and this bridge's fixed level.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

class LevelStyleBridge
  implements ParagraphPropertiesTarget
{
  final ListStyleHandler owner;
  int level;

  public LevelStyleBridge(ListStyleHandler owner, int level)
  {
    this.owner = owner;
    this.level = level;
  }

  @Override
  public boolean hasPendingLevel() {
    return this.owner.target.isDefaultStyle();
  }

  @Override
  public ThemeData getRoot() {
    return this.owner.target.getRoot();
  }

  @Override
  public ColorValue getLevel(int level)
  {
    // The level argument is not used; the slot comes from this bridge's own level and the tag name
    // the owner recorded last.
    return this.owner.target.getLevel(this.owner.tagName, this.level);
  }

  @Override
  public void setLevel(ColorValue value)
  {
    this.owner.target.setLevel(this.owner.tagName, this.level, value);
  }
}
