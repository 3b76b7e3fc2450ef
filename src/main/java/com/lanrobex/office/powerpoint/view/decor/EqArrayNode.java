/*
 * Adds nothing to ArgumentsNode: the eq-array item goes to the base constructor, which stores it
 * and builds one CharNode child for each argument whose content is non-null.
 */
package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.math.items.EqArrayItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for a EqArrayItem: its arguments side by side.
 */
public class EqArrayNode extends ArgumentsNode {

	public EqArrayNode(EqArrayItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(item, context, source, depth, textLevel);
	}
}
