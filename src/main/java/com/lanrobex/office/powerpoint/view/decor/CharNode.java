package com.lanrobex.office.powerpoint.view.decor;

import com.lanrobex.office.powerpoint.math.MathNodeList;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Node for one argument: its math items laid out left to right on a common baseline.
 */
public class CharNode extends ViewNode {

	private MathNodeList items;

	public CharNode(MathNodeList items, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(context, source, depth, textLevel);
		this.items = items;
		build();
	}

	/**
	 * A combining mark drawn on its own is put after a no-break space, so it shows as a glyph.
	 */
	public static String toDisplayText(String text) {
		// Only the first char is tested, and null or empty text comes back unchanged. A lone
		// U+0301 becomes U+00A0 U+0301.
		if (text != null && text.length() > 0 && Character.getType(text.charAt(0)) == Character.NON_SPACING_MARK)
			return "\u00a0" + text;
		return text;
	}

	@Override
	public void build() {
		// A null list leaves this node with no children.
		if (items != null) addItems(items, context, source, depth, textLevel);
	}
}
