/*
 * Computes list number values for the paragraphs in a text range and stores them on each
 * paragraph's numbering field. layoutRange walks the range paragraph by paragraph through
 * applyNumbering, which reads list settings from the shared ParagraphContext. It gets per-level
 * counts from resolveCounts, which reuses the previous counts for the same list from a per-pass
 * cache or a backward scan. Spans whose numbers changed are marked in the chain's offsets.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.util.IntHolder;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.FieldCode;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;

import java.util.ArrayList;
import java.util.List;

/**
 * 算法实现左侧列表的排号 计算并且设置每个列表编号上面的值
 */
public final class ListNumberer {
	/**
	 * Reused for every backward scan; computeLevels sets its level and clears its counts around
	 * each use.
	 */
	private final ListCountVisitor collector = new ListCountVisitor();
	private final IntHolder scratch = new IntHolder();
	/**
	 * Latest counts per abstract list id, null where none is known yet; valid only within one
	 * layoutRange pass.
	 */
	private ArrayList cachedCounts = new ArrayList();
	ParagraphContext counter = new ParagraphContext(true);

	private boolean applyNumbering(LayoutModel doc, HyperlinkField hlf,
			int textPos, List cursors) {
		boolean changed = false;
		counter.updateParagraph(doc.getProperties(), doc, textPos);

		int abstractListId = counter.getAbstractListId();
		// A paragraph outside any list loses its numbering code, which counts as a change only if
		// it had one.
		if (abstractListId == -1) {
			if (hlf.getParent() != null) {
				changed = true;
			}
			hlf.setParent(null);
			return changed;
		}
		int listId = counter.getCachedListId();
		int level = counter.getCachedListLevel();

		int[] levels = resolveCounts(doc.getProperties(), cursors,
				abstractListId, level);

		FieldCode code = hlf.getParent();
		if (code == null) {
			code = new FieldCode();
		}

		// A change is a different length, list id or any level value, e.g. stored {1,2} against
		// new {1,3}.
		if (code.counts == null || code.counts.length != levels.length
				|| code.listId != listId) {
			changed = true;
		} else {
			for (int i = 0; i < levels.length; ++i) {
				if (levels[i] != code.counts[i]) {
					changed = true;
					break;
				}
			}
		}

		code.counts = levels;
		code.listId = listId;
		hlf.setParent(code);

		return changed;
	}

	/**
	 * Builds the default count of every level up to the given level.
	 */
	private int[] buildCounts(WordDocument doc, int listId, int level) {
		// One slot per level from 0 to level, each filled with the list formatter's value for that
		// level.
		int[] levels = new int[level + 1];
		for (int i = 0; i <= level; ++i) {
			levels[i] = counter.getListFormatter().getHangingIndentAt(i);
		}
		return levels;
	}

	/**
	 * Finds the numbering information for the list field at the end of the
	 * cursor. Returns an array of integers containing the list numbering
	 * information for each level of the list. If no list information is found,
	 * a default value with the starting value at the level of the list number
	 * is created.
	 */
	private int[] resolveCounts(WordDocument doc, List cursors, int listId,
			int level) {
		int[] listCodes = listId < cachedCounts.size() ? (int[]) cachedCounts
				.get(listId) : null;

		if (listCodes == null) {
			listCodes = computeLevels(cursors, listId);
		}
		// Example: previous counts {1,2} give {1,3} at level 1. At level 2 they give {1,2,d}, with
		// d the default, and no increment because level 2 is past the old length. At level 0 they
		// shrink to {2}.
		if (listCodes != null) {
			int[] newCodes = buildCounts(doc, listId, level);
			System.arraycopy(listCodes, 0, newCodes, 0, Math.min(
					listCodes.length, newCodes.length));
			if (level < listCodes.length) {
				++newCodes[level];

				int max = counter.getListFormatter().getMaxValue();
				// A positive maximum wraps the count to the restart value once exceeded.
				if (max > 0 && newCodes[level] > max) {
					newCodes[level] = counter.getListFormatter().getRestartValue();
				}
			}
			listCodes = newCodes;
		}
		if (listCodes == null) {
			listCodes = buildCounts(doc, listId, level);
		}
		// Pads with nulls so set at listId stays in bounds.
		while (listId >= cachedCounts.size()) {
			cachedCounts.add(null);
		}
		cachedCounts.set(listId, listCodes);
		return listCodes;
	}

	private int[] computeLevels(List cursors, int level) {
		collector.level = level;
		CursorListUtils.visitBackward(cursors, collector);
		int[] listData = collector.counts;
		// Clearing stops a stale result from being returned by the next scan.
		collector.counts = null;
		return listData;
	}

	/**
	 * Lays out the range, then resets the paragraph context.
	 */
	public boolean layoutAndReset(LayoutCache chain, int start, int length) {
		boolean changed = layoutRange(chain, start, length);
		counter.reset();
		return changed;
	}

	private boolean layoutRange(LayoutCache chain, int textPos, int count) {
		boolean flag = false;// 修改的标志
		boolean changsInThisRange = false;
		int end = textPos + count;
		LayoutModel doc = chain.host;
		// When the range reaches past the paragraph holding textPos, the start is pulled back to
		// that paragraph's start so the whole paragraph is covered.
		int adjStart = doc.offsetOf(textPos, PropertyKind.paragraphProperties);
		int len = doc.countAt(textPos, PropertyKind.paragraphProperties);
		if (len < count) {
			len += (textPos - adjStart);
			textPos = adjStart;
		}
		List cursors = chain.getPath(textPos, scratch);
		if (cursors.size() < 1) {
			return false;
		}
		int diff;
		diff = scratch.value;

		collector.setDocument(doc.getProperties());
		// Only a range that begins at a paragraph start renumbers its first paragraph here.
		if (adjStart == textPos) {
			changsInThisRange |= applyNumbering(doc,
					(HyperlinkField) ((BlockCursor) cursors.get(cursors.size() - 1)).peek(),
					textPos, cursors);
		}

		// Adjust for the position of the cursor. The cursor might not be
		// pointing
		// at the first run in the para.
		adjStart = textPos - diff;
		len += diff;
		if (changsInThisRange) {
			flag = true;
			chain.offsets.markSpan(adjStart, len);
		}
		// Each step trims the cursor path by the previous paragraph's length, then renumbers the
		// next paragraph. Its length comes from the context's inclusive end: endPos 24 at startPos
		// 10 gives 15, so the next start is 25.
		for (int startPos = adjStart + len, cursorLen = len; startPos < end; startPos += cursorLen) {
			CursorListUtils.truncate(cursors, cursorLen);
			changsInThisRange = applyNumbering(doc, (HyperlinkField) ((BlockCursor) cursors.get(cursors.size() - 1)).peek(),
						startPos, cursors);
			cursorLen = counter.getEndPos() - startPos + 1;
			if (changsInThisRange) {
				flag = true;
				chain.offsets.markSpan(startPos, cursorLen);
			}
		}

		// Dropping the cache makes the next pass scan backward for prior counts again.
		cachedCounts.clear();
		return flag;
	}
}
