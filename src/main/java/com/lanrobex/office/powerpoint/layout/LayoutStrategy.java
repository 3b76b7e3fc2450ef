/*
 * Base for layout strategies that work over one RecordCursor, given at construction and reached
 * only through getContext. Subclasses supply whole layout, view creation and laying content into a
 * TextParagraphBox.
 */
package com.lanrobex.office.powerpoint.layout;

import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.element.RecordCursor;
import com.lanrobex.office.powerpoint.property2.StyleCascade;
import com.lanrobex.office.powerpoint.style.model.ElementType;
import com.lanrobex.office.powerpoint.view.IntSpan;
import com.lanrobex.office.powerpoint.view.table.TextParagraphBox;

public abstract class LayoutStrategy {

	private RecordCursor context;

	public LayoutStrategy(RecordCursor cursor) {
		context = cursor;
	}

	protected final RecordCursor getContext() {
		return context;
	}

	public abstract void layout();

	public abstract IntSpan createView(int width, int leftMargin,
			int rightMargin);

	/**
	 * Shortcut for the cursor's lengthOf on ParagraphProperties at index; TableLayout makes the
	 * same call to find where a paragraph starts.
	 */
	protected final int getParagraphProperty(int index) {
		return getContext().lengthOf(index, ElementType.ParagraphProperties);
	}

	public abstract void layoutContent(TextParagraphBox cellList, ColorResolver text,
			StyleCascade style);
}
