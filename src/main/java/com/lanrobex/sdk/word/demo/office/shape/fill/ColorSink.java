/*
 * Two-way color channel: handlers look up colors by key and report results under a key.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.xml.shape.ThemeSource;

public interface ColorSink extends ThemeSource {

	void putColor(String key, OfficeColor value);
	
	OfficeColor getColor(String key);
}
