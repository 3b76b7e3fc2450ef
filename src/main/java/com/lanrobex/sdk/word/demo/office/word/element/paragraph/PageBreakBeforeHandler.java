/*
 * Records a paragraph's pageBreakBefore flag. onValue unwraps the parsed boolean and stores a
 * properties BooleanValue under key 224 in the owning ParagraphProperties map, which it reaches
 * through a weak reference.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;

class PageBreakBeforeHandler extends WeakOwnerHandler implements BooleanElementListener {

    public PageBreakBeforeHandler(ParagraphProperties owner) {
        super(owner);
    }

    @Override
    public void onValue(com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue value) {
        ((ParagraphProperties) this.ownerRef.get()).properties.put(224, BooleanValue.valueOf(((Boolean) value.getValue())
                .booleanValue()));
    }
}
