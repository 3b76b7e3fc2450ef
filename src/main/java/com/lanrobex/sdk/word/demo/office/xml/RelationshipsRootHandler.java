/*
 * Checks the root element of a relationships part, then hands the reader over to the manager's
 * RelationshipHandler, so this handler sees only the first start tag.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class RelationshipsRootHandler extends DefaultHandler {
    final RelationshipManager owner;

    RelationshipsRootHandler(RelationshipManager relationshipmanager) {
        owner = relationshipmanager;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws XmlParseException {
        // The root must be Relationships in the package relationships namespace; anything else
        // throws XmlParseException.
        if (localName.compareTo("Relationships") != 0
                || uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0) {
            throw new XmlParseException();
        } else {
            owner.xmlReader.setContentHandler(owner.relationshipHandler);
            return;
        }
    }

}
