/*
 * Captures the stored per-level counts of a list field whose numbering start index equals level,
 * during a backward scan. setDocument and level must be set before visiting.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.field.ListNumbering;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.table.FieldCode;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;

class ListCountVisitor implements LayoutVisitor {
	int[] counts;
	int level;
	WordDocument document;

	@Override
	public int visit(HyperlinkField hlf) {
		FieldCode code = hlf.getParent();
		int result;
		// Returns 0 on a match after copying the counts, 1 otherwise.
		if (code != null
				&& level == ListNumbering.getStartIndex(document, code)) {
			counts = code.counts;
			result = 0;
		} else {
			result = 1;
		}
		return result;
	}

	public void setDocument(WordDocument document) {
		this.document = document;
	}
}
