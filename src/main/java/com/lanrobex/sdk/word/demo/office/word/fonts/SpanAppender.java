/*
 * Opens spans on a SpanList as text is appended. The constructor opens the first span. Each
 * addProperty gives the open span its properties (a null property leaves them unset), opens a new
 * span at the current text end, and returns the index of the span it just filled. With text length
 * 5, addProperty(p) sets span 0 to p, opens span 1 at offset 5 and returns 0; resetTree then drops
 * span 1, because it starts at the text end.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.layout.PropertyAppender;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

public class SpanAppender extends TableBuilder implements PropertyAppender {
	SpanList spans;

	SpanAppender(SpanList list) {
		super(list);
		this.spans = list;
		addProperty((StyleProperties) null);
	}

	@Override
	public int addProperty(StyleProperties property) {
		int pos = this.spans.spans.size() - 1;

		if ((pos >= 0) && (property != null))
			((SpanEntry) this.spans.spans.get(pos)).value = property;
		SpanEntry span = new SpanEntry();
		span.offset = this.spans.text.length();
		this.spans.spans.add(span);
		return pos;
	}

	@Override
	public void resetTree() {
		super.resetTree();
		int index = this.spans.spans.size() - 1;

		if (((SpanEntry) this.spans.spans.get(index)).offset == this.spans.text.length())
			this.spans.spans.remove(index);
	}
}
