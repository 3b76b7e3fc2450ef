/*
 * Stores a font's alternate name as a string property on the owning FontHandler's map.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.layout.properties.FontPropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;

class AltNameHandler extends WeakOwnerHandler
        implements StringValueListener {

    public AltNameHandler(FontHandler target) {
        super(target);
    }

    @Override
    public void onStringValue(com.lanrobex.sdk.word.demo.office.xml.values.StringValue value) {
        // Only when getEnabled() returns false is the text stored under key 1706; otherwise the
        // map is left unchanged. The parameter type is written out in full because the property
        // StringValue is imported.
        if (!value.getEnabled()) {
            String text = value.getValue();
            FontPropertyMap info = ((FontHandler) ownerRef.get()).fontInfo;
            info.put(1706, new StringValue(text));
        }
    }
}
