/*
 * Parses a font's charset text as hex and stores it as an integer property on the owning
 * FontHandler.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.util.HexUtils;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class CharsetHandler extends WeakOwnerHandler
        implements StringValueListener {

    public CharsetHandler(FontHandler target) {
        super(target);
    }

    @Override
    public void onStringValue(StringValue value) {
        final boolean isDefault = value.getEnabled();
        // Nothing is stored when getEnabled() returns true.
        if (!isDefault) {
            String str = value.getValue();
            // The text goes through HexUtils.parseHexInt and the result is put under key 1703,
            // replacing any earlier value.
            int charset = HexUtils.parseHexInt(str);
            FontHandler fontHandler = (FontHandler) ownerRef.get();

            fontHandler.fontInfo.put(1703, IntProperty.valueOf(charset));

        }
    }
}
