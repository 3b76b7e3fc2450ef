/*
 * Adds nothing to ArgumentsNode: the border-box item goes to the base constructor, which stores it
 * and builds one CharNode child for each argument that has content.
 */
package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.math.items.BorderBoxItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for a BorderBoxItem: its arguments side by side.
 */
public class BorderBoxNode extends ArgumentsNode {

	public BorderBoxNode(BorderBoxItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(item, context, source, depth, textLevel);
	}
}
