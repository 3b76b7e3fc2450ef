/*
 * Handles a tab element inside a run: after the base handler's start logic, it tells the run
 * listener to append a tab.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.UnexpectedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TabElement
  extends UnexpectedElementHandler
{
  protected WeakReference owner;
  
  public TabElement(RunListener listener)
  {
    super("tab");
    // The listener must not be null; the assertion checks this only when assertions are enabled.
    assert (listener != null);
    this.owner = new WeakReference(listener);
  }
  
  @Override
  public void startElement(String localName, Attributes attributes, XmlStreamParser parser)
    throws XmlParseException
  {
    super.startElement(localName, attributes, parser);
    ((RunListener)this.owner.get()).appendTab();
  }
}
