/*
 * Base for layout pieces that turn a text range into a Span. Each piece reads the document through
 * a weakly held LayoutCache, so attach must run before any of the protected document helpers are
 * called.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import java.lang.ref.WeakReference;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;

public abstract class BaseLayout {

	public boolean finished;
	/**
	 * Holds the LayoutCache weakly, so getDocument needs it set by attach and still reachable.
	 */
	protected WeakReference owner;

	public BaseLayout() {
		super();
	}

	protected final int getParagraphProperty(int pos) {
		return getDocument().offsetOf(pos, PropertyKind.paragraphProperties);
	}

	public abstract Span layout(int start, int max, int availableWidth);

	public abstract void release();

	public void attach(LayoutCache owner) {
		this.owner = new WeakReference(owner);
	}


	protected final int getParagraphDimension(int pos) {
		return getDocument().countAt(pos, PropertyKind.paragraphProperties);
	}

	protected final LayoutModel getDocument() {
		return ((LayoutCache) this.owner.get()).host;
	}

}
