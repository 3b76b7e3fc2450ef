package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.model.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.simple.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.simple.ToggleListener;
import com.lanrobex.sdk.word.demo.office.xml.values.FlagValue;

/**
 * Stores the page-break-before toggle under id 224 of the owner's current map. That map only
 * exists after the owner's onStart has run.
 */
class PageBreakBeforeHandler extends OwnerHandler implements ToggleListener {

    public PageBreakBeforeHandler(ParagraphProperties owner) {
        super(owner);
    }

    @Override
    public void setFlag(FlagValue value) {
        ((ParagraphProperties) this.ownerRef.get()).properties.put(224, BooleanValue.valueOf(((Boolean) value.getValue())
                .booleanValue()));
    }
}
