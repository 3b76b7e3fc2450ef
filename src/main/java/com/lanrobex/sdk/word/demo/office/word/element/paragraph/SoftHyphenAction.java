/*
 * Action for a softHyphen element: unless a note reference is deferred, the owning
 * RunContentHandler writes its marker as a separate special section.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.docx.element.simple.ActionElementHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;

class SoftHyphenAction extends WeakOwnerHandler
								implements ActionElementHandler.Action {

	public SoftHyphenAction(RunContentHandler handler) {
		super(handler);
	}

	@Override
	public void perform() {
		if (!((RunContentHandler) ownerRef.get()).pendingFlag) {
			((RunContentHandler) ownerRef.get()).writeSpecial("\ue00b");
		}
	}
}
