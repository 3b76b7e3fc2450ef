/*
 * Translates style indexes of a source document into indexes of a target document by matching
 * style names. Each answer is cached in idMap so later calls skip the lookup. When the target has
 * no style at the looked-up index, the source style is added to the target, and the mapper is then
 * passed to that style's applyResolvedIndex.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;

/**
 * 字体ID的映射
 */
public class FontIdMapper {
	SparseIntArray idMap = new SparseIntArray();
	SparseIntArray reverseIdMap = new SparseIntArray();
	SparseIntArray usedIds = new SparseIntArray();
	StateJournal sourceDoc;
	StateJournal targetDoc;
	boolean sameFormat;

	public FontIdMapper(StateJournal sourceDoc, StateJournal targetDoc) {
		this.sourceDoc = sourceDoc;
		this.targetDoc = targetDoc;
		sameFormat = (sourceDoc.storage == targetDoc.storage);
	}

	/**
	 * 映射字体ID
	 */
	public int mapFont(int oldId) {
		// A cached hit returns at once, and -1 marks an id that has not been mapped yet.
		int newIndex = idMap.get(oldId, -1);
		if (newIndex == -1) {
			StyleBase style = sourceDoc.getStyleSheet().getStyleAt(oldId);
			String name = style.getName();
			newIndex = targetDoc.getStyleSheet().findStyleIndex(name);
			if (targetDoc.getStyleSheet().getStyleAt(newIndex) == null) {
				newIndex = targetDoc.getStyleSheet().addStyle(style);
				idMap.append(oldId, newIndex);
				// 映射关系
				style.applyResolvedIndex(this);
			} else {
				idMap.append(oldId, newIndex);
			}
		}
		return newIndex;
	}
}
