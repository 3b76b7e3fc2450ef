/*
 * Pairs a parsed handout master with its relationships handler and presents them as a PowerPoint
 * document part of type HANDOUT_MASTER. Both are given to the constructor and can be replaced
 * later through the setters. getSource hands back the part itself as an Object, so callers cast it
 * to HandoutMasterPart to reach either handler.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.powerpoint.PowerPointDocument;
import com.lanrobex.office.powerpoint.DocumentType;

public class HandoutMasterPart implements PowerPointDocument {
    private HandoutMasterHandler handoutMaster;
    private RelationshipsHandler relationships;

    public HandoutMasterPart(HandoutMasterHandler handoutMaster, RelationshipsHandler relationships) {
        this.handoutMaster = handoutMaster;
        this.relationships = relationships;
    }

    /**
     * The reported container format is PPTX whatever handlers the part holds.
     */
    @Override
    public OfficeDocument getDocument() {
        return OfficeDocument.PPTX;
    }

    public void setHandoutMaster(HandoutMasterHandler handoutMaster) {
        this.handoutMaster = handoutMaster;
    }

    public void setRelationships(RelationshipsHandler relationships) {
        this.relationships = relationships;
    }

    @Override
    public DocumentType getType() {
        return DocumentType.HANDOUT_MASTER;
    }

    @Override
    public Object getSource() {
        return getSelf();
    }

    public HandoutMasterHandler getHandoutMaster() {
        return handoutMaster;
    }

    public RelationshipsHandler getRelationships() {
        return relationships;
    }

    public HandoutMasterPart getSelf() {
        return this;
    }
}
