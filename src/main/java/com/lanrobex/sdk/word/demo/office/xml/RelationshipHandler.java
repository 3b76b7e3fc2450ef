/*
 * Handles every element after the root of a relationships part. Each one must be a Relationship
 * element in the package relationships namespace, and it is turned into a Relationship stored in
 * the manager's map under its id.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class RelationshipHandler extends DefaultHandler {
    final RelationshipManager owner;

    RelationshipHandler(RelationshipManager relationshipmanager) {
        owner = relationshipmanager;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws XmlParseException {
        // Any other element name or namespace aborts the parse with XmlParseException.
        if (localName.compareTo("Relationship") != 0
                || uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0)
            throw new XmlParseException();
        else {
            Relationship relationship = new Relationship(attributes);
            // A repeated id replaces the earlier entry in the map.
            owner.relationships.put(relationship.id, relationship);
            return;
        }
    }

}
