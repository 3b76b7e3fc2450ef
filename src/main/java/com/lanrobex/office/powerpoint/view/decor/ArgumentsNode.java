/*
 * Base of the math nodes that show an item only through its argument contents; subclasses pass
 * their own item type in and keep ViewNode's layout and drawing unless they override them.
 */
package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.math.ShapeItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for a math item drawn as its arguments side by side, one CharNode per argument.
 */
abstract class ArgumentsNode extends ViewNode {

	protected ShapeItem item;

	ArgumentsNode(ShapeItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(context, source, depth, textLevel);
		this.item = item;
		build();
	}

	@Override
	public void build() {
		for (int i = 0; i < item.getArgCount(); i++) {
			// Null arguments and arguments without content add no child, so a child's index need
			// not match its argument index.
			if (item.getArg(i) != null && item.getArg(i).getContent() != null)
				addChild(new CharNode(item.getArg(i).getContent(), context, source, depth, textLevel));
		}
	}
}
