/*
 * Holds one slide's parsed record model together with a record-type value; getValue returns the
 * model, which stays null until setModel is called.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.powerpoint.format.ppt.loader.RecordType;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

import java.io.Serializable;

public class SlideEntity extends Entity {

    private static final long serialVersionUID = 1057246664952964503L;

    private RecordParser model;

    /**
     * Kept apart from the model and not part of getValue.
     */
    private RecordType document;

    public SlideEntity(EntityId id) {
        super(id);
    }

    public RecordParser getModel() {
        return model;
    }

    public void setModel(RecordParser model) {
        this.model = model;
    }

    public void setDocument(RecordType document) {
        this.document = document;
    }

    public RecordType getDocument() {
        return document;
    }

    @Override
    public Serializable getValue() {
        return getModel();
    }
}
