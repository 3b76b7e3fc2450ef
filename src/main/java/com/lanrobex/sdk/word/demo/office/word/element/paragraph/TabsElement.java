/*
 * Collects the tab stops in a tabs element and hands them to a listener as one ParagraphList when
 * the element ends. Each tab child that has both val and pos attributes becomes an IntTriple of
 * alignment, position and leader codes. The list is recreated on every start, so startElement must
 * run before any tab is read.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntTriple;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphList;
import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TabsElement
  extends NamedElementHandler
{
  /**
   * Holds the IntTriple entries for the current tabs element; it is null until startElement first
   * runs.
   */
  protected ArrayList tabStops;
  protected WeakReference owner;
  
  public TabsElement(TabsListener listener)
  {
    super("tabs");
    assert (listener != null);
    this.owner = new WeakReference(listener);
  }
  
  @Override
  public void start(XmlStreamParser parser, String localName, Attributes attributes)
  {
    // Children other than tab are ignored here, and skipSubtree is not called for them.
    if (getLocalName(localName, parser).compareTo("tab") == 0)
    {
      String val = getAttribute(attributes, "val", parser);
      String pos = getAttribute(attributes, "pos", parser);
      // A tab without val or pos is dropped, and its subtree is not skipped.
      if ((val != null) && (pos != null))
      {
        String leader = getAttribute(attributes, "leader", parser);
        int leaderType;
        if (leader != null)
        {
          // Leader codes are: none 1, dot 2, hyphen 3, underscore 4, heavy 5 and middleDot 6; any
          // other value, or no leader, gives 0. The checks run one after another on distinct
          // strings, so at most one of them matches.
          leaderType = leader.compareTo("none") == 0 ? 1 : 0;
          if (leader.compareTo("dot") == 0) {
            leaderType = 2;
          }
          if (leader.compareTo("hyphen") == 0) {
            leaderType = 3;
          }
          if (leader.compareTo("underscore") == 0) {
            leaderType = 4;
          }
          if (leader.compareTo("heavy") == 0) {
            leaderType = 5;
          }
          if (leader.compareTo("middleDot") == 0) {
            leaderType = 6;
          }
        }
        else
        {
          leaderType = 0;
        }
        // Integer.decode accepts decimal as well as 0x, # and leading-zero octal forms, so "720"
        // gives 720 but "0720" gives 464; a non-numeric pos throws NumberFormatException.
        int position = Integer.decode(pos).intValue();
        // "clear" keeps the default alignment of 0
        if (val.compareTo("clear") == 0) {}
        // Alignment codes are: left 1, center 2, right 3, decimal 4, bar 5 and num 6; clear and
        // any unknown value stay 0. For example, val="center", pos="4320" and leader="dot" give
        // IntTriple(2, 4320, 2).
        int alignment = 0;
        if (val.compareTo("left") == 0) {
          alignment = 1;
        }
        if (val.compareTo("center") == 0) {
          alignment = 2;
        }
        if (val.compareTo("right") == 0) {
          alignment = 3;
        }
        if (val.compareTo("decimal") == 0) {
          alignment = 4;
        }
        if (val.compareTo("bar") == 0) {
          alignment = 5;
        }
        if (val.compareTo("num") == 0) {
          alignment = 6;
        }
        IntTriple tabStop = new IntTriple(alignment, position, leaderType);
        this.tabStops.add(tabStop);
        parser.skipSubtree();
      }
    }
  }
  
  @Override
  protected void endElement(XmlStreamParser parser)
    throws XmlParseException
  {
    // The base end logic runs before the collected stops are handed to the listener.
    super.endElement(parser);
    ((TabsListener)this.owner.get()).addTabStops(new ParagraphList(this.tabStops));
  }
  
  @Override
  public void startElement(String localName, Attributes attributes, XmlStreamParser parser)
    throws XmlParseException
  {
    super.startElement(localName, attributes, parser);
    // A new list is created on every start, so stops from an earlier tabs element are not carried
    // over.
    this.tabStops = new ArrayList();
  }
}
