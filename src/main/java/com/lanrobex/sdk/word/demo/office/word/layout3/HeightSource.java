package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

/**
 * Gives the extra offset a node adds when LayoutCache.computeSpan enters it.
 */
public interface HeightSource {
	/**
	 * The result is added to the offset, so 0 means the node adds none.
	 */
	int heightOf(LayoutNode node);
}
