package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.docx.element.value.HandlerCallback;
import com.lanrobex.sdk.word.demo.office.word.docx.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.layout.properties.PropertySet;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.xml.value.TextValue;

/**
 * Stores a font's alternate name under key 1706; a default value leaves the property unset.
 */
class AltNameHandler extends HandlerCallback
        implements StringValueListener {

    public AltNameHandler(FontHandler target) {
        super(target);
    }

    @Override
    public void onStringValue(TextValue value) {
        if (!value.isDefault()) {
            String text = value.getValue();
            PropertySet info = ((FontHandler) targetRef.get()).fontInfo;
            info.put(1706, new StringValue(text));
        }
    }
}
