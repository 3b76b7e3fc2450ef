package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.model.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.simple.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.simple.ToggleListener;
import com.lanrobex.sdk.word.demo.office.xml.values.FlagValue;

/**
 * Stores the paragraph direction toggle under id 220 of the owner's current map. The owner must
 * still be reachable and inside its element.
 */
class BidiHandler extends OwnerHandler implements ToggleListener {

    public BidiHandler(ParagraphProperties owner) {
        super(owner);
    }

    @Override
    public void setFlag(FlagValue value) {
        ((ParagraphProperties) this.ownerRef.get()).properties.put(220, BooleanValue.valueOf(((Boolean) value.getValue())
                .booleanValue()));
    }
}
