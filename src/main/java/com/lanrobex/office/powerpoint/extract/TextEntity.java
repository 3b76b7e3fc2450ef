/*
 * An entity whose value is a plain string, set through setText and null until then.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.Serializable;

public class TextEntity extends Entity {

    private String text;

    public TextEntity(EntityId id) {
        super(id);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Serializable getValue() {
        return getText();
    }
}
