/*
 * Handles a line-spacing element by reading its percent or points child and reporting one integer
 * to a LineSpacingListener. It then skips the rest of the subtree, so the children never reach
 * other handlers.
 */
package com.lanrobex.sdk.word.demo.office.style.paragraph;

import com.lanrobex.sdk.word.demo.office.util.UnitConverter;
import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class LineSpacingHandler extends NamedElementHandler
{
  LineSpacingListener listener;

  public LineSpacingHandler(LineSpacingListener listener)
  {
    super(-1000, "lnSpc");
    this.listener = listener;
  }

  @Override
  public void start(XmlStreamParser parser, String tagName, Attributes atts)
  {
    String ln = getLocalName(tagName, parser);
    if (ln.equals("spcPct")) {
      String val = getAttribute(atts, "val", parser);
      if (val != null) {
        // Integer division truncates, so val="150000" reports 150; this keeps percent values
        // positive.
        this.listener.setLineSpacing(Integer.parseInt(val) / 1000);
      }
    }
    if (ln.equals("spcPts")) {
      String val = getAttribute(atts, "val", parser);
      if (val != null) {
        // point based spacing is passed on as a negative value
        this.listener.setLineSpacing(-UnitConverter.convertPointSize(Integer.parseInt(val)));
      }
    }

    // The children were read here by name, so their whole subtree is consumed instead of being
    // dispatched.
    parser.skipSubtree();
  }
}
