/*
 * Builds one CharNode child for each matrix cell that has content, walking the rows in order and
 * each row's cells in order, so the children form one flat sequence.
 */
package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.math.items.MatrixRowItem;
import com.lanrobex.office.powerpoint.math.items.PhantomItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for a matrix: its cells, row after row, side by side.
 */
public class PhantomNode extends ViewNode {

	private PhantomItem item;

	public PhantomNode(PhantomItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(context, source, depth, textLevel);
		this.item = item;
		build();
	}

	@Override
	public void build() {
		// A null row list leaves the node with no children.
		if (item.getRows() == null) return;
		for (MatrixRowItem row : item.getRows()) {
			for (ArgList cell : row.getCells()) {
				// Cells without content add no child, so a child's index does not give its row or
				// column.
				if (cell.getContent() != null)
					addChild(new CharNode(cell.getContent(), context, source, depth, textLevel));
			}
		}
	}
}
