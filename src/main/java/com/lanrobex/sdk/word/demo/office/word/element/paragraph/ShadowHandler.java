/*
 * Applies the shadow flag to relief id 115, which it shares with the outline, emboss and imprint
 * handlers.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

class ShadowHandler extends WeakOwnerHandler implements BooleanElementListener {

	public ShadowHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onValue(BooleanValue val) {
		// A true flag after outline (4) stores 5, otherwise 1. A false flag never writes. If
		// shadow comes before outline, the result ends as 4, because OutlineHandler then writes 4.
		IntProperty prop = (IntProperty) ((RunPropsHandler) ownerRef.get()).currentProps.getProperty(115);
		// an outline already set combines with the shadow into relief 5
		if (prop != null && prop.getValue() == 4) {
			if ((Boolean) val.getValue()) {
				((RunPropsHandler) ownerRef.get()).currentProps.setProperty(115, IntProperty.valueOf(5));
			}
		} else if ((Boolean) val.getValue())
			((RunPropsHandler) ownerRef.get()).currentProps.setProperty(115, IntProperty.valueOf(1));

	}

}
