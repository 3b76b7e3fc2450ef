/*
 * Works on a path: a list of BlockCursor layers from outer to inner, each pointing at a LayoutNode
 * inside the node of the layer above. truncate walks the path forward to a text length,
 * collectBoxes snapshots it, and shiftOffsets and applyIndent push size and length changes
 * outward. visitBackward walks earlier hyperlink fields.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

public class CursorListUtils {
	/**
	 * Advances the path until the next node would pass length, then descends into that node at the
	 * remaining offset, and returns the length consumed. For example, with nodes of 5 and 4 and
	 * length 7, the first node adds 5, the second exceeds 7, and the walk descends at offset 2.
	 */
	public static int truncate(List path, int length) {
		BlockCursor k = null;
		int cursor = 0;
		int size = path.size();
		int layerIndex = size - 1;
		k = (BlockCursor) path.get(layerIndex);
		do {
			// An exhausted layer is dropped and its parent is stepped past the finished node; once
			// the whole path is empty, the walk ends.
			if (!k.hasNext()) {
				path.remove(layerIndex);
				layerIndex--;
				if (layerIndex < 0) {
					break;
				}
				k = (BlockCursor) path.get(layerIndex);
				k.next();
				continue;
			}
			LayoutNode n = k.peek();
			int boxLength = n.getLength();
			if (cursor + boxLength > length) {
				BlockCursor parent = k.peek().iteratorAt(length - cursor);
				if (parent != null) {
					path.add(parent);
					layerIndex++;
					k = parent;
					k.peek();
					cursor += parent.getCursorLength();
					continue;
				}
				break;
			}
			cursor += boxLength;
			k.next();
		} while (true);
		return cursor;
	}

	public static List collectBoxes(List path) {
		int size = path.size();
		ArrayList boxes = new ArrayList(size);
		for (int i = 0; i < size; ++i) {
			BlockCursor k = (BlockCursor) path.get(i);
			boxes.add(k.copyAtCursor());
		}
		return boxes;
	}

	/**
	 * Starting at the innermost layer, resizes its current node by x and y, then passes outward
	 * only the resulting change in the parent node's width and height.
	 */
	public static void shiftOffsets(List path, int x, int y) {
		ListIterator layerIt = path.listIterator(path.size());
		BlockCursor k = null;
		if (layerIt.hasPrevious()) {
			k = (BlockCursor) layerIt.previous();
		}
		while (k != null) {
			BlockCursor parent = null;
			int lastBoxX = 0;
			int lastBoxY = 0;
			LayoutNode parentBox = null;
			if (layerIt.hasPrevious()) {
				parent = (BlockCursor) layerIt.previous();
				parentBox = parent.peek();
				lastBoxX = parentBox.getWidth();
				lastBoxY = parentBox.getHeight();
			} else {
				parentBox = null;
			}
			k.peek();
			k.adjustSize(x, y);
			if (parentBox != null) {
				x = parentBox.getWidth() - lastBoxX;
				y = parentBox.getHeight() - lastBoxY;
			}
			k = parent;
		}
	}

	/**
	 * Steps backward through nodes and enters each non-hyperlink node at its last position. Every
	 * HyperlinkField goes to the visitor until it returns STOP or no layer has earlier nodes.
	 */
	public static void visitBackward(List path, LayoutVisitor v) {
		List boxes = CursorListUtils.collectBoxes(path);
		int index = boxes.size() - 1;
		BlockCursor k = (BlockCursor) boxes.get(index);
		do {
			while (!k.hasPrevious()) {
				boxes.remove(index);
				index--;
				if (index >= 0) {
					k = (BlockCursor) boxes.get(index);
					continue;
				}
				return;
			}
			LayoutNode n = (LayoutNode) k.previous();
			if (n instanceof HyperlinkField) {
				HyperlinkField hotspot = (HyperlinkField) n;
				if (v.visit(hotspot) == LayoutVisitor.STOP) {
					break;
				}
			} else {
				int nlen = n.getLength();
				BlockCursor k2 = n.iteratorAt(nlen - 1);
				if (k2 != null) {
					k2.next();
					boxes.add(k2);
					index++;
					k = k2;
				}
			}
		} while (true);
	}

	/**
	 * Adds delta to the current length of every layer, innermost first.
	 */
	public static void applyIndent(List path, int delta) {
		BlockCursor e = null;
		ListIterator layerIt = path.listIterator(path.size());
		if (layerIt.hasPrevious()) {
			e = (BlockCursor) layerIt.previous();
		}
		while (e != null) {
			e.peek();
			e.adjustLength(delta);
			if (layerIt.hasPrevious()) {
				e = (BlockCursor) layerIt.previous();
			} else {
				e = null;
			}
		}
	}

}
