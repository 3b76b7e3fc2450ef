package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.docx.element.simple.ActionElementHandler;
import com.lanrobex.sdk.word.demo.office.word.docx.element.simple.HandlerAction;

/**
 * Writes the separator marker run unless a note reference value is being held.
 */
class SeparatorAction extends HandlerAction implements ActionElementHandler.Action {




	public SeparatorAction(RunContentHandler handler) {
		super(handler);
	}

	@Override
	public void perform() {
		if (!((RunContentHandler) handlerRef.get()).pendingFlag) {
			((RunContentHandler) handlerRef.get()).writeSpecial("\ue008");
		}
	}
}
