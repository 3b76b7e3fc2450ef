/*
 * Turns a pitch keyword into an integer and always stores it on the owning FontHandler.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class PitchHandler extends WeakOwnerHandler
        implements StringValueListener {

    public PitchHandler(FontHandler target) {
        super(target);
    }

    @Override
    public void onStringValue(StringValue value) {
        // Stays 0 when getEnabled() returns true or the text is neither keyword.
        int pitch = 0;

        final boolean isDefault = value.getEnabled();
        if (!isDefault) {
            // Matching is case-insensitive; "Fixed" gives 1 and "variable" gives 2.
            String str = value.getValue().toLowerCase();

            if (str.compareTo("fixed") == 0)
                pitch = 1;
            else if (str.compareTo("variable") == 0)
                pitch = 2;
        }

        FontHandler fontHandler = (FontHandler) ownerRef.get();
        // Put under key 1707 on every call, replacing any earlier value.
        fontHandler.fontInfo.put(1707, IntProperty.valueOf(pitch));

    }
}
