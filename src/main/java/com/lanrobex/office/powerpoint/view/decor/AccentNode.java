/*
 * Adds nothing to ArgumentsNode: the accent item goes to the base constructor, which stores it and
 * builds one CharNode child for each argument whose content is non-null.
 */
package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.math.items.AccentItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for a AccentItem: its arguments side by side.
 */
public class AccentNode extends ArgumentsNode {

	public AccentNode(AccentItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(item, context, source, depth, textLevel);
	}
}
