/*
 * Maps a br element's type attribute onto RunListener calls for a line, page or column break.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 对文档的换行属性的解析处理
 */
public class BreakElement extends SizeElement {
    protected WeakReference target;

    public BreakElement(RunListener owner) {
        super("br");

        if (owner != null)
            this.target = new WeakReference(owner);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        // A missing type counts as a line break. The values textWrapping, page and column are
        // matched exactly and case-sensitively, and any other value produces no call. startElement
        // relies on the constructor having been given a non-null owner that is still reachable.
        String bType = getAttribute(atts, "type", p);
        if (bType != null) {
            if (bType.compareTo("textWrapping") == 0) {
                ((RunListener) this.target.get()).appendLineBreak();
            }
            if (bType.compareTo("page") == 0)
                ((RunListener) this.target.get()).appendPageBreak();
            if (bType.compareTo("column") == 0)
                ((RunListener) this.target.get()).appendColumnBreak();
        } else {
            ((RunListener) this.target.get()).appendLineBreak();
        }
    }
}
