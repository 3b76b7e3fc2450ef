/*
 * Pairs a relationship id with its target path; setters store copies and accept null, and
 * isComplete reports whether both are set.
 */
package com.lanrobex.sdk.view.excel.loader2;

public class RelationshipData {

    String relationshipId = null;

    String targetPath = null;

    /**
     * Orders by id using String order; both ids must be non-null.
     */
    public int compareById(RelationshipData peerRelData) {
        return relationshipId.compareTo(peerRelData.relationshipId);
    }

    public void clear() {
        relationshipId = null;
        targetPath = null;
    }

    public void setRelationshipId(String id) {
        relationshipId = null;
        if (id != null) {
            relationshipId = new String(id);
        }
    }

    public void setTargetPath(String path) {
        targetPath = null;
        if (path != null) {
            targetPath = new String(path);
        }
    }

    public boolean isComplete() {
        return (relationshipId != null) && (targetPath != null);
    }
}
