/*
 * Receives the complete property set of one cell when its tcPr element ends.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;

public interface CellPropertiesListener
{
	void onProperties(CellBoundary a_props);
}
