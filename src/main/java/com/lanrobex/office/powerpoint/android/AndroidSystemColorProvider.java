/*
 * Returns opaque black for every system color, whatever the attribute.
 */
package com.lanrobex.office.powerpoint.android;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.ISystemColorProvider;

public class AndroidSystemColorProvider implements ISystemColorProvider {

	@Override
	public int getRGBColor(com.lanrobex.office.powerpoint.SystemColor attr) {
		return Color.BLACK;
	}
}
