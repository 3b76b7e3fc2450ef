package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;
import com.lanrobex.sdk.word.demo.office.word.ooxml.element.simple.IntegerValueListener;
import com.lanrobex.sdk.word.demo.office.word.ooxml.element.simple.OwnerBoundListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

/**
 * Stores uiPriority on the current style as integer property 1201.
 */
class UiPriorityHandler extends OwnerBoundListener implements IntegerValueListener {
	
	public UiPriorityHandler(StyleHandler handler)
	{
		super(handler);
	}

	@Override
	public void onIntegerValue(IntegerValue tag) {
		// Skipped when the style was discarded or the value is empty, leaving the property unset.
		if (!(((StyleHandler) this.owner.get()).currentStyle == null || tag.isEmpty())) {
            ((StyleHandler) this.owner.get()).currentStyle.kind.setProperty(1201, IntProperty.valueOf(((Integer) tag.getValue()).intValue()));
        }
	}

}
