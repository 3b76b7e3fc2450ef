/*
 * Adds nothing to ArgumentsNode: the eq-text item goes to the base constructor, which stores it
 * and builds one CharNode child for each argument that has content.
 */
package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.math.items.EqTextItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for a EqTextItem: its arguments side by side.
 */
public class EqTextNode extends ArgumentsNode {

	public EqTextNode(EqTextItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(item, context, source, depth, textLevel);
	}
}
