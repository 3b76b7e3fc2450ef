package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.docx.element.value.BooleanValueListener;
import com.lanrobex.sdk.word.demo.office.word.docx.element.value.HandlerCallback;
import com.lanrobex.sdk.word.demo.office.xml.value.BooleanValue;

/**
 * Stores under key 1701 whether the font is TrueType, the inverse of the notTrueType flag.
 */
class NotTrueTypeHandler extends HandlerCallback
        implements BooleanValueListener {

    public NotTrueTypeHandler(FontHandler target) {
        super(target);
    }

    @Override
    public void onBooleanValue(BooleanValue value) {
        final boolean isDefault = value.isDefault();
        final boolean nonXor = ((Boolean) value.getValue()).booleanValue();
        FontHandler fontHandler = (FontHandler) targetRef.get();
        // A default value counts as TrueType; otherwise a set flag gives false.
        boolean isTrueType = (isDefault ? true : !nonXor);
        fontHandler.fontInfo.put(1701, com.lanrobex.sdk.word.demo.office.word.layout.properties.BooleanValue.valueOf(isTrueType));
    }
}
