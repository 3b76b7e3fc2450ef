/*
 * Action for a noBreakHyphen element that appends the Unicode non-breaking hyphen U+2011 to the
 * run's text.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.docx.element.simple.ActionElementHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;

class NoBreakHyphenAction extends WeakOwnerHandler
								implements ActionElementHandler.Action {


	public NoBreakHyphenAction(RunContentHandler handler) {
		super(handler);
	}

	@Override
	public void perform() {
		// Joins the open text section; charCount rises even while a reference is deferred.
		if (!((RunContentHandler) ownerRef.get()).pendingFlag) {
			((RunContentHandler) ownerRef.get()).writer.appendText("\u2011");
		}
		((RunContentHandler) ownerRef.get()).charCount++;
	}
}
