package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.value.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.ooxml.element.simple.BooleanValueListener;
import com.lanrobex.sdk.word.demo.office.word.ooxml.element.simple.OwnerBoundListener;
import com.lanrobex.sdk.word.demo.office.word.layout.properties.BooleanProperty;

/**
 * Stores one boolean style element on the current style under a fixed property id.
 */
class StyleFlagHandler extends OwnerBoundListener implements BooleanValueListener {
	int propertyId;
    
	public StyleFlagHandler(StyleHandler handler, int propId)
	{
		super(handler);
		this.propertyId = propId;
	}

	@Override
	public void onBooleanValue(BooleanValue tag) {
		// Skipped when the style was discarded or the value is empty, so no default is assumed.
		if (!(((StyleHandler) this.owner.get()).currentStyle == null || tag.isEmpty())) {
            ((StyleHandler) this.owner.get()).currentStyle.kind.setProperty(this.propertyId, BooleanProperty.valueOf(((Boolean) tag.getValue()).booleanValue()));
        }
	}

}
