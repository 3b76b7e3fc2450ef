/*
 * Parses a list-style element whose children hold paragraph properties for a default level and
 * nine numbered levels. Each child gets its own ParagraphPropertiesHandler, which talks through a
 * LevelStyleBridge. The bridge reads this handler's target and its recorded tag name, so the name
 * must be set before any child is parsed.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;

import org.xml.sax.Attributes;

public class ListStyleHandler extends SequenceHandler
{
  ListStyleTarget target;
  String tagName;

  public ListStyleHandler(ListStyleTarget target)
  {
    super(null);
    this.target = target;
    // defPPr and lvl1pPr both map to level 0, and lvlNpPr maps to level N-1, so lvl9pPr is 8; a
    // later lvl1pPr therefore overwrites defPPr's slot.
    this.handlers = new ElementDef[] { new GraphicElement("defPPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 0))), new GraphicElement("lvl1pPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 0))), new GraphicElement("lvl2pPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 1))), new GraphicElement("lvl3pPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 2))), new GraphicElement("lvl4pPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 3))), new GraphicElement("lvl5pPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 4))), new GraphicElement("lvl6pPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 5))), new GraphicElement("lvl7pPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 6))), new GraphicElement("lvl8pPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 7))), new GraphicElement("lvl9pPr", new ParagraphPropertiesHandler(new LevelStyleBridge(this, 8))) };
  }

  @Override
  public void startElement(String ns, Attributes atts, XmlStreamParser parser)
    throws XmlParseException
  {
    // Recorded before the children are dispatched, because every bridge keys its getLevel and
    // setLevel calls on this name.
    this.tagName = getLocalName(ns, parser);

    super.startElement(ns, atts, parser);
  }
}
