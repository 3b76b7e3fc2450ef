/*
 * Builds the node tree for one math element: the constructor stores the element, adds the children
 * for its content items through addItems, and then calls reset.
 */
package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.math.ShapeElement;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for one formula of a text body: its items in a row.
 */
public class FormulaNode extends ViewNode {

	private ShapeElement element;

	public FormulaNode(ShapeElement element, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(context, source, depth, textLevel);
		this.element = element;
		build();
		// reset comes after build, so it runs with the children in place; a null content leaves
		// the node with none.
		reset();
	}

	@Override
	public void build() {
		if (element.content != null) addItems(element.content, context, source, depth, textLevel);
	}
}
