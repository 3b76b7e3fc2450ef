/*
 * Sets up the Normal Table style as a quick and custom style with id 1207 true and a border
 * fallback. Its inside border set holds ids 1002 to 1006 as type 2 widths, which resolveWidth
 * takes as given: 108 at 1005 and 1006, and 0 at the rest.
 */
package com.lanrobex.sdk.word.demo.office.word.style2;

import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;
import com.lanrobex.sdk.word.demo.office.word.style.TableBorderSet;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;

public class NormalTableStyle extends TableStyle {
	private static final long serialVersionUID43 = 1L;

	public static final String tableName = "Normal Table";

	public NormalTableStyle() {

		setName(tableName);
		setQuickStyle(true);
		setCustomStyle(true);
		setUiPriority(99);
		setProperty(1207, BooleanValue.TRUE);

		TableBorderSet borderSet = new TableBorderSet();

		FontTable props = new FontTable();

		props.put(1002, new WidthValue(2, 0));
		props.put(1003, new WidthValue(2, 0));
		props.put(1005, new WidthValue(2, 108));
		props.put(1004, new WidthValue(2, 0));
		props.put(1006, new WidthValue(2, 108));
		borderSet.setInsideBorder(props);
		setBorderFallback(borderSet);
	}
}
