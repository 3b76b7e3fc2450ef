package com.lanrobex.office.powerpoint.style.model;

/**
 * The view a presentation was last saved in.
 */
public enum ViewType {
	/**
	 * Declaration order fixes ordinal(), so add new views only at the end.
	 */
	SlideView, SlideMasterView, NotesView, HandoutView, NotesMasterView, OutlineView, SlideSorterView, SlideThumbnailView
}
