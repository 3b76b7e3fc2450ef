/*
 * Turns a boolean style flag element into a property on the current style's kind object. It uses
 * the property id chosen by StyleHandler, for example 1204 for hidden or 1207 for qFormat.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;

class StyleFlagHandler extends WeakOwnerHandler implements BooleanElementListener {
	int propertyId;
    
	public StyleFlagHandler(StyleHandler handler, int propId)
	{
		super(handler);
		this.propertyId = propId;
	}

	@Override
	public void onValue(BooleanValue tag) {
		// A missing current style or an enabled value is silently ignored, with no error. The
		// parsed Boolean is converted to the properties package's BooleanValue.
		if (!(((StyleHandler) this.ownerRef.get()).currentStyle == null || tag.getEnabled())) {
            ((StyleHandler) this.ownerRef.get()).currentStyle.kind.setProperty(this.propertyId, com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue.valueOf(((Boolean) tag.getValue()).booleanValue()));
        }
	}

}
