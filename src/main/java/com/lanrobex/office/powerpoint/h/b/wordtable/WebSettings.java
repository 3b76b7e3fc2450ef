/*
 * Holds a document's web-page settings, with one field per known child element. These include the
 * frame set, divs, encoding, several on/off flags, pixels per inch and the target screen size. The
 * element has no attributes. createChild creates the node for a child name, stores it in the
 * matching field and returns it, so the field and the caller share one instance. Unlike the
 * list-based TrPrBase and TxbxContent, each child is kept singly, so a repeated element replaces
 * the earlier one.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class WebSettings extends ElementNode {
    public FrameSet frameSet;
    public Divs divs;
    public Encoding encoding;
    /**
     * Fields stay null until their child appears, so null means that element was absent.
     */
    public OnOffValue optimizeForBrowser;
    public OnOffValue relyOnVML;
    public OnOffValue allowPNG;
    public OnOffValue doNotRelyOnCSS;
    public OnOffValue doNotSaveAsSingleFile;
    public OnOffValue doNotOrganizeInFolder;
    public OnOffValue doNotUseLongFileNames;
    public DecimalNumber pixelsPerInch;
    public TargetScreenSize targetScreenSize;
    public OnOffValue saveSmartTagsAsXml;

    @Override
    public void readAttributes(Attributes attributes) {

    }

    @Override
    public ElementNode createChild(String localName) {
        ElementNode node = null;

        // The XML name differs from the field name in two places: frameset fills frameSet, and
        // targetScreenSz fills targetScreenSize.
        if ("frameset".equals(localName)) {
            frameSet = new FrameSet();
            node = frameSet;
        } else if ("divs".equals(localName)) {
            divs = new Divs();
            node = divs;
        } else if ("encoding".equals(localName)) {
            encoding = new Encoding();
            node = encoding;
        } else if ("optimizeForBrowser".equals(localName)) {
            // All the on/off flags use OnOffValue, while pixelsPerInch uses DecimalNumber.
            optimizeForBrowser = new OnOffValue();
            node = optimizeForBrowser;
        } else if ("relyOnVML".equals(localName)) {
            relyOnVML = new OnOffValue();
            node = relyOnVML;
        } else if ("allowPNG".equals(localName)) {
            allowPNG = new OnOffValue();
            node = allowPNG;
        } else if ("doNotRelyOnCSS".equals(localName)) {
            doNotRelyOnCSS = new OnOffValue();
            node = doNotRelyOnCSS;
        } else if ("doNotSaveAsSingleFile".equals(localName)) {
            doNotSaveAsSingleFile = new OnOffValue();
            node = doNotSaveAsSingleFile;
        } else if ("doNotOrganizeInFolder".equals(localName)) {
            doNotOrganizeInFolder = new OnOffValue();
            node = doNotOrganizeInFolder;
        } else if ("doNotUseLongFileNames".equals(localName)) {
            doNotUseLongFileNames = new OnOffValue();
            node = doNotUseLongFileNames;
        } else if ("pixelsPerInch".equals(localName)) {
            pixelsPerInch = new DecimalNumber();
            node = pixelsPerInch;
        } else if ("targetScreenSz".equals(localName)) {
            targetScreenSize = new TargetScreenSize();
            node = targetScreenSize;
        } else if ("saveSmartTagsAsXml".equals(localName)) {
            saveSmartTagsAsXml = new OnOffValue();
            node = saveSmartTagsAsXml;
        } else
            throw new RuntimeException(
                    "Element 'CT_WebSettings' sholdn't have child element '"
                            + localName + "'!");

        // Unknown names throw before this point, so a non-null node is always returned.
        return node;
    }
}
