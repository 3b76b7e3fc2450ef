/*
 * Opens "_rels/.rels", looks at every Relationship element, and keeps the target of one whose Type
 * ends in "/officeDocument"; if several match, the last one wins. Parsing succeeds only when such
 * a target was found. The getters derive paths from it: "xl/workbook.xml" gives the folder "xl/"
 * and the relationships part "xl/_rels/workbook.xml.rels".
 */
package com.lanrobex.sdk.view.excel.loader2;

import org.xml.sax.Attributes;

/**
 * Reads the package relationships ("_rels/.rels") and finds the workbook part.
 */
public class PackageRootLoader extends BaseXmlHandler {

    private String workbookPath;

    @Override
    protected boolean shouldParse() {
        return input != null && input.openEntry("_rels/.rels");
    }

    @Override
    protected boolean validateStartElement(String uri, String localName, Attributes attrs) {
        String type = attrs.getValue("Type");
        String target = attrs.getValue("Target");
        if ("Relationship".equals(localName) && type != null && target != null
                && type.endsWith("/officeDocument")) {
            // Targets in the root relationships are relative to the package root, so the base is
            // empty and "/xl/workbook.xml" becomes "xl/workbook.xml".
            workbookPath = Relationship.resolve(target, "");
        }
        return true;
    }

    @Override
    public boolean parse(ZipEntryInputStream source) {
        return super.parse(source) && workbookPath != null;
    }

    public String getWorkbookPath() {
        return workbookPath;
    }

    /** Folder the workbook's relationship targets are relative to. */
    public String getBaseTarget() {
        // Call this only after parse returns true, since workbookPath stays null otherwise.
        return Relationship.folderOf(workbookPath);
    }

    public String getRelationshipsPath() {
        return Relationship.relsOf(workbookPath);
    }
}
