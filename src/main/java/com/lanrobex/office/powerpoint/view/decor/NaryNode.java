/*
 * Adds nothing to ArgumentsNode: the n-ary item goes to the base constructor, which stores it and
 * builds one CharNode child for each argument whose content is non-null.
 */
package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.math.items.NaryItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for a NaryItem: its arguments side by side.
 */
public class NaryNode extends ArgumentsNode {

	public NaryNode(NaryItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(item, context, source, depth, textLevel);
	}
}
