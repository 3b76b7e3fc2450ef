/*
 * Adds nothing to ArgumentsNode: the matrix item goes to the base constructor, which stores it and
 * builds one CharNode child for each argument that has content.
 */
package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.math.items.MatrixItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for a MatrixItem: its arguments side by side.
 */
public class MatrixNode extends ArgumentsNode {

	public MatrixNode(MatrixItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(item, context, source, depth, textLevel);
	}
}
