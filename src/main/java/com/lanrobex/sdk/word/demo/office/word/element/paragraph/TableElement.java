/*
 * Parses a tbl element by moving its current child handler through stages: TableContentHandler for
 * leading bookmarks, TableChildHandler for tblPr and tblGrid, and TableRowsHandler for rows. Those
 * handlers read and set the gridSeen and propsSeen flags and use the parent context held here. On
 * start, the parent's body is finished before any child is read; on end, the parent finishes a
 * paragraph. Table properties reported back are removed from the parent's run properties.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.paragraph.TablePropertiesEx.TablePropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.StateHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableElement
  extends StateHandler
  implements TablePropertiesListener
{
  /**
   * Set once tblGrid has been routed; together with propsSeen it limits tblGrid to a single read
   * that follows tblPr.
   */
  protected boolean gridSeen;
  /**
   * Created once per instance and reused as the first stage every time a table starts.
   */
  protected TableContentHandler contentHandler = new TableContentHandler(this);
  /**
   * Weak link to the parse context that receives bookmarks, rows and the start and end
   * notifications; it is null when the table is built without a parent.
   */
  protected WeakReference parentRef;
  /**
   * Set when tblPr is read; until then, TableChildHandler throws for any child that is not a
   * bookmark.
   */
  protected boolean propsSeen;
  
  public TableElement(ParseContext parent)
  {
    super("tbl");
    if (parent != null) {
      this.parentRef = new WeakReference(parent);
    }
  }
  
  @Override
  public void onProperties(FontTable properties)
  {
    ((ParseContext)this.parentRef.get()).removeRunProperty(properties);
  }
  
  @Override
  public void startElement(String localName, Attributes attributes, XmlStreamParser parser)
    throws XmlParseException
  {
    super.startElement(localName, attributes, parser);
    ((ParseContext)this.parentRef.get()).finishBody();
    // Resetting the stage and both flags lets the same instance parse another table from the
    // beginning.
    this.currentElement = this.contentHandler;
    this.gridSeen = false;
    this.propsSeen = false;
  }
  
  @Override
  public void endElement(XmlStreamParser parser)
  {
    ((ParseContext)this.parentRef.get()).finishParagraph();
  }
  
  /**
   * Returns true for bookmarkStart and bookmarkEnd; tblPr and tblGrid are left unread so the caller can route
   * them, and any other element is skipped.
   */
  public boolean tryReadBookmarkStart(XmlStreamParser parser, String localName, Attributes attributes)
    throws XmlParseException
  {
    String name = getLocalName(localName, parser);
    if (name.compareTo("bookmarkStart") == 0)
    {
      startChild(new BookmarkStartElement((ParseContext)this.parentRef.get()), parser, localName, attributes);
      return true;
    }
    if (name.compareTo("bookmarkEnd") == 0)
    {
      startChild(new BookmarkEndElement((ParseContext)this.parentRef.get()), parser, localName, attributes);
      return true;
    }
    if ((name.compareTo("tblPr") != 0) && (name.compareTo("tblGrid") != 0)) {
      parser.skipSubtree();
    }
    return false;
  }
  
  /**
   * Handles bookmarks the same way as tryReadBookmarkStart, but returns no result and makes no
   * exception for tblPr or tblGrid: every element that is not a bookmark is skipped, as
   * TableRowsHandler requires for stray children.
   */
  public void readBookmark(XmlStreamParser parser, String localName, Attributes attributes)
    throws XmlParseException
  {
    String name = getLocalName(localName, parser);
    if (name.compareTo("bookmarkStart") == 0)
    {
      startChild(new BookmarkStartElement((ParseContext)this.parentRef.get()), parser, localName, attributes);
      return;
    }
    if (name.compareTo("bookmarkEnd") == 0)
    {
      startChild(new BookmarkEndElement((ParseContext)this.parentRef.get()), parser, localName, attributes);
      return;
    }
    parser.skipSubtree();
  }
}
