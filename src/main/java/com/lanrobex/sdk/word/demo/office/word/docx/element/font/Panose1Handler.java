/*
 * Converts a font's panose1 text into ten bytes and stores them on the owning FontHandler.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.util.HexUtils;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.layout.properties.QuadClickListener;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class Panose1Handler extends WeakOwnerHandler implements StringValueListener {

    public Panose1Handler(FontHandler target) {
        super(target);
    }

    @Override
    public void onStringValue(StringValue value) {
        final boolean isDefault = value.getEnabled();
        // Nothing is stored when getEnabled() returns true.
        if (!isDefault) {
            String str = value.getValue();

            // Convert the string of hex characters into individual bytes
            if (str.length() == 20) {
                byte[] data = new byte[10];
                for (int i = 0; i < 10; i++) {
                    // Pair i covers characters 2i and 2i+1; for i = 3 that is characters 6 and 7.
                    String segment = str.substring(i * 2, i * 2 + 2);
                    int components = HexUtils.parseHexInt(segment);

                    // The cast keeps only the low 8 bits of each parsed value.
                    data[i] = (byte) components;
                }

                QuadClickListener panose = new QuadClickListener(data);
                FontHandler fontHandler = (FontHandler) ownerRef.get();
                fontHandler.fontInfo.put(1704, panose);


            }
        }
    }
}
