/*
 * Turns a font family keyword into an integer and always stores it on the owning FontHandler.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class FamilyHandler extends WeakOwnerHandler implements StringValueListener {

    public FamilyHandler(FontHandler target) {
        super(target);
    }

    @Override
    public void onStringValue(StringValue value) {
        // Stays 0 when getEnabled() returns true or the text matches none of the five keywords.
        int family = 0;

        final boolean isDefault = value.getEnabled();
        if (!isDefault) {
            // Lower-cased first, so "Swiss" becomes "swiss" and yields 2; the checks are separate
            // ifs, but the keywords differ, so at most one applies.
            String str = value.getValue().toLowerCase();

            if (str.compareTo("decorative") == 0)
                family = 5;

            if (str.compareTo("modern") == 0)
                family = 3;

            if (str.compareTo("roman") == 0)
                family = 1;

            if (str.compareTo("script") == 0)
                family = 4;

            if (str.compareTo("swiss") == 0)
                family = 2;
        }

        FontHandler fontHandler = (FontHandler) ownerRef.get();

        // Stored under key 1702 on every call, including the 0 case.
        fontHandler.fontInfo.put(1702, IntProperty.valueOf(family));
    }
}
