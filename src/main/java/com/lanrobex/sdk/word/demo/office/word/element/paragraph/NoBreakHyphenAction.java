package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.docx.element.simple.ActionElementHandler;
import com.lanrobex.sdk.word.demo.office.word.docx.element.simple.HandlerAction;

class NoBreakHyphenAction extends HandlerAction
								implements ActionElementHandler.Action {


	public NoBreakHyphenAction(RunContentHandler handler) {
		super(handler);
	}

	@Override
	public void perform() {
		// The counter goes up even when the hyphen is not written, so a later flush may close a
		// run that is empty.
		if (!((RunContentHandler) handlerRef.get()).pendingFlag) {
			((RunContentHandler) handlerRef.get()).writer.appendString("\u2011");
		}
		((RunContentHandler) handlerRef.get()).charCount++;
	}
}
