package com.lanrobex.sdk.view.excel.loader2;

/**
 * Reads the relationships of one part, so its relationship ids can be turned into part paths.
 */
public class RelTargetResolver extends RelationshipsHandler {

    private final String partPath;

    public RelTargetResolver(String partPath) {
        this.partPath = partPath;
        // Targets in a part's .rels resolve against that part's folder, e.g. "xl/drawings/" for
        // "xl/drawings/drawing1.xml".
        setBaseTarget(Relationship.folderOf(partPath));
    }

    @Override
    protected boolean shouldParse() {
        return input != null && input.openEntry(Relationship.relsOf(partPath));
    }

    public String resolveTarget(String id) {
        return findTarget(id);
    }
}
