/*
 * Collects guides in two parallel vectors, so names[i] belongs with values[i]. reset must run
 * before addGuide, because both vectors start out null.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import java.util.Vector;

class GuideList
  implements GuideListener
{
  Vector names;
  Vector values;

  GuideList()
  {
  }

  public void reset()
  {
    this.values = new Vector();
    this.names = new Vector();
  }

  @Override
  public void addGuide(String name, String value)
  {
    this.names.add(name);
    this.values.add(value);
  }
}
