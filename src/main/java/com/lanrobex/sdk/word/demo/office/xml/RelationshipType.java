package com.lanrobex.sdk.word.demo.office.xml;

/**
 * The type URI of a relationship.
 */
public class RelationshipType {
    protected String uri;

    public RelationshipType(String uri) {
        this.uri = uri;
    }

    /**
     * True for the same URI, or for one with the same last segment, so the strict and the
     * transitional form of a type both match (".../2006/relationships/styles" and
     * ".../officeDocument/relationships/styles").
     */
    public boolean matches(String type) {
        if (uri == null || type == null)
            return false;
        if (uri.equals(type))
            return true;
        // Without a '/', lastIndexOf gives -1 and the whole string is compared. Different types
        // with the same last segment also match.
        return uri.substring(uri.lastIndexOf('/') + 1).equals(type.substring(type.lastIndexOf('/') + 1));
    }

    @Override
    public String toString() {
        return uri;
    }
}
