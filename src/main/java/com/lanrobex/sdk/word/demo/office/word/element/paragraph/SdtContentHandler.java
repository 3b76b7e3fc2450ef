/*
 * Filters the children of an sdt element. sdtContent pushes its end state and the paragraph's
 * general child handler, so the content inside is parsed as paragraph children; every other child
 * of sdt is skipped with its whole subtree.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

class SdtContentHandler implements ChildHandler {

    WeakReference owner;

    public SdtContentHandler(ParagraphParser owner) {
        this.owner = new WeakReference(owner);
    }

    @Override
    public void start(XmlStreamParser parser, String name, Attributes attrs) {
        ParagraphParser paragraph = (ParagraphParser) this.owner.get();
        if (paragraph.getLocalName(name, parser).compareTo("sdtContent") == 0) {
            paragraph.pushState(paragraph.sdtContentHandler);
            paragraph.pushElement(paragraph.childHandler);
        } else {
            parser.skipSubtree();
        }
    }
}
