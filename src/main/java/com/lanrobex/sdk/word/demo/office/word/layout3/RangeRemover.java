/*
 * Deletes a text range from the LayoutCache tree: removeRange locks the cache and recursively
 * trims it from the root. modified is set whenever a whole child is removed.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

public class RangeRemover {

	private LayoutCache document;
	public boolean modified;

	/**
	 * At the child holding offset, trims that child's tail if the range starts inside it, removes
	 * following children that fit wholly in the remaining count, then trims the next child's head.
	 * With children of 4, 3 and 5, offset 2 and count 7: 2 from the first, the second removed, 2
	 * from the third.
	 */
	private final void remove(LayoutNode node, int offset, int count) {
		BlockCursor parent = node.iteratorAt(offset);
		if (parent != null && parent.hasNext()) {
			LayoutNode child = (LayoutNode) parent.next();
			int localOffset = offset - parent.getCursorLength();
			int nodeLength = child.getLength();
			int removable = nodeLength - localOffset;
			if (removable > count) {
				removable = count;
			}
			if (localOffset > 0) {
				remove(child, localOffset, removable);
				parent.adjustLength(-removable);
				if (!parent.hasNext()) {
					return;
				}
				child = (LayoutNode) parent.next();
				nodeLength = child.getLength();
				count -= removable;
			}
			while (nodeLength <= count) {
				parent.remove();
				modified = true;
				if (!parent.hasNext()) {
					return;
				}
				child = (LayoutNode) parent.next();
				count -= nodeLength;
				nodeLength = child.getLength();
			}
			if (count > 0) {
				remove(child, 0, count);
				parent.adjustLength(-count);
			}
		} else if (node instanceof HyperlinkField) {
			if (offset + count <= node.getLength()) {
				HyperlinkField hr = (HyperlinkField) node;
				int updLength = node.getLength() - count;
				hr.setLength(updLength);
			}
		}
	}

	public void removeRange(LayoutCache cache, int offset, int count) {
		this.document = cache;
		synchronized (this.document) {
			this.modified = false;
			remove(document.root, offset, count);
			this.document = null;
		}
	}
}
