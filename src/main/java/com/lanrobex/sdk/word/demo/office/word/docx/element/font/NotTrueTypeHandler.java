/*
 * Stores on the owning FontHandler whether a font counts as TrueType, derived from a notTrueType
 * boolean.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

class NotTrueTypeHandler extends WeakOwnerHandler
        implements BooleanElementListener {

    public NotTrueTypeHandler(FontHandler target) {
        super(target);
    }

    @Override
    public void onValue(BooleanValue value) {
        final boolean isDefault = value.getEnabled();
        final boolean nonXor = ((Boolean) value.getValue()).booleanValue();
        FontHandler fontHandler = (FontHandler) ownerRef.get();
        // When getEnabled() is true the result is true; otherwise it is the inverse of the value,
        // so false gives true and true gives false. It is always put under key 1701.
        boolean isTrueType = (isDefault ? true : !nonXor);
        fontHandler.fontInfo.put(1701, com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue.valueOf(isTrueType));
    }
}
