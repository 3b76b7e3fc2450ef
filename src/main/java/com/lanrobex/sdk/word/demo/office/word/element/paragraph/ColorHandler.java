/*
 * Stores the color parsed from the color element under id 108 of the owning RunPropsHandler's
 * current properties.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.PropertyHolder;

/**
 * Stores the run color under id 108, or ColorValue.AUTO when the holder is empty.
 */
class ColorHandler extends WeakOwnerHandler implements ColorListener {
	
	public ColorHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onColor(PropertyHolder value) {
		// When getEnabled() is false, the holder's own property is stored; otherwise
		// ColorValue.AUTO is, so each call writes id 108.
		if(!value.getEnabled())	
			((RunPropsHandler)ownerRef.get()).currentProps.setProperty(108,value.getProperty());
		else
			((RunPropsHandler)ownerRef.get()).currentProps.setProperty(108,ColorValue.AUTO);
	}

}
