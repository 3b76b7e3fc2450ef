/*
 * Parses the relationships part of a worksheet, resolving each target against the worksheet's own
 * folder, and remembers the Id of the relationship whose Type ends in /comments.
 */
package com.lanrobex.sdk.view.excel.loader2;

import org.xml.sax.Attributes;

/**
 * Reads the relationships of a worksheet part: its drawings and its comments part.
 */
public class SheetLoader extends RelationshipsHandler {

    private final String sheetPath;
    private String commentsId;

    public SheetLoader(String sheetPath) {
        this.sheetPath = sheetPath;
        setBaseTarget(Relationship.folderOf(sheetPath));
    }

    @Override
    protected boolean shouldParse() {
        return input != null && input.openEntry(Relationship.relsOf(sheetPath));
    }

    @Override
    protected boolean validateStartElement(String uri, String localName, Attributes attrs) {
        String type = attrs.getValue("Type");
        if ("Relationship".equals(localName) && type != null && type.endsWith("/comments")) {
            commentsId = attrs.getValue("Id");
        }
        return super.validateStartElement(uri, localName, attrs);
    }

    /**
     * Call after parsing; before then, or when no comments relationship was seen, a null Id is
     * passed to findTarget.
     */
    public String getCommentsPath() {
        return findTarget(commentsId);
    }
}
