/*
 * Abstract source that supplies a FillStyle through getRun.
 */
package com.lanrobex.office.powerpoint.run.source;

import com.lanrobex.office.powerpoint.property.FillStyle;

public abstract class RunProvider {
	public abstract FillStyle getRun();
}
