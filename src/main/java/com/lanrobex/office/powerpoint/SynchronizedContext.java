/*
 * Wraps a PPTContext so that each add or update runs inside a block synchronized on the lock the
 * context returns from getLock(), which lets several threads fill one context. Several method
 * names differ from the context call they forward to; for example, addShapeGroup calls
 * updateShapeProperties. Calls made on the object from getContext() bypass this locking.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.ShapeProperties;
import com.lanrobex.office.powerpoint.fontscheme.BinaryDataHolder;
import com.lanrobex.office.powerpoint.fontscheme.LayoutLinkedShape;
import com.lanrobex.office.powerpoint.fontscheme.MasterShape;
import com.lanrobex.office.powerpoint.fontscheme.NotesShape;
import com.lanrobex.office.powerpoint.fontscheme.PictureFile;
import com.lanrobex.office.powerpoint.fontscheme.PlaceholderShape;
import com.lanrobex.office.powerpoint.fontscheme.ThemeShape;

public class SynchronizedContext {
	private PPTContext context;

	private SynchronizedContext(PPTContext context) {
		this.context = context;
	}

	/**
	 * Each call builds a new wrapper, so two wrappers can exist for the same context.
	 */
	public static SynchronizedContext create(PPTContext context) {
		return new SynchronizedContext(context);
	}

	/**
	 * Calls made on the returned context are not locked by this wrapper.
	 */
	public PPTContext getContext() {
		return this.context;
	}

	public void addPageElement(BinaryDataHolder element) {
		// Locking on the context's lock rather than on the wrapper means all wrappers of one
		// context exclude each other.
		synchronized (this.context.getLock()) {
			this.context.addHolder(element);
		}
	}

	public void addSlideElement(NotesShape element) {
		synchronized (this.context.getLock()) {
			this.context.addSlide(element);
		}
	}

	public void addShapeGroup(ShapeProperties group) {
		synchronized (this.context.getLock()) {
			// Forwards to updateShapeProperties, not to an add method.
			this.context.updateShapeProperties(group);
		}
	}

	public void addTextBody(ConnectorProperties paragraph) {
		synchronized (this.context.getLock()) {
			// Forwards to addConnector.
			this.context.addConnector(paragraph);
		}
	}

	/**
	 * The keyed adds pass the PrefixedId and element straight through; how duplicate keys behave
	 * depends on PPTContext.
	 */
	public void addFileImage(PrefixedId key, PictureFile file) {
		synchronized (this.context.getLock()) {
			this.context.addPicture(key, file);
		}
	}

	public void addTableElement(PrefixedId key, LayoutLinkedShape element) {
		synchronized (this.context.getLock()) {
			this.context.addLinkedShape(key, element);
		}
	}

	public void addChartElement(PrefixedId key, ThemeShape element) {
		synchronized (this.context.getLock()) {
			this.context.addTheme(key, element);
		}
	}

	public void addImageElement(PrefixedId key, PlaceholderShape element) {
		synchronized (this.context.getLock()) {
			this.context.addLayout(key, element);
		}
	}

	public void addMediaElement(PrefixedId key, MasterShape element) {
		synchronized (this.context.getLock()) {
			this.context.addMaster(key, element);
		}
	}
}
