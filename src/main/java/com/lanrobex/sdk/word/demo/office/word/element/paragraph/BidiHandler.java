/*
 * Records a paragraph's bidi flag. When the boolean child element reports its value, onValue
 * unwraps it and stores a properties BooleanValue under key 220 in the owning ParagraphProperties
 * map, which it reaches through a weak reference.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;

class BidiHandler extends WeakOwnerHandler implements BooleanElementListener {

    public BidiHandler(ParagraphProperties owner) {
        super(owner);
    }

    @Override
    public void onValue(com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue value) {
        ((ParagraphProperties) this.ownerRef.get()).properties.put(220, BooleanValue.valueOf(((Boolean) value.getValue())
                .booleanValue()));
    }
}
