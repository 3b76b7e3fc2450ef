/*
 * Holds the parts of a notes page and reports them as a PPTX document of type SLIDE_NOTE, with
 * itself as the source. The four parts are stored by reference through the setters and returned as
 * given. Each getter yields null until its setter is called, and nothing checks that the parts
 * belong together.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.powerpoint.DocumentType;
import com.lanrobex.office.powerpoint.PowerPointDocument;

public class NotesPageContext implements PowerPointDocument {
	private SlideHandler notesMaster;
	private RelationshipsHandler notesRel;
	private SlidePartRef handout;
	private NotesPartRef notesPage;

	@Override
	public OfficeDocument getDocument() {
		return OfficeDocument.PPTX;
	}

	public void setNotesPage(NotesPartRef notesPage) {
		this.notesPage = notesPage;
	}

	public void setNotesRel(RelationshipsHandler notesRel) {
		this.notesRel = notesRel;
	}

	public void setNotesMaster(SlideHandler notesMaster) {
		this.notesMaster = notesMaster;
	}

	public void setHandout(SlidePartRef handout) {
		this.handout = handout;
	}

	@Override
	public DocumentType getType() {
		return DocumentType.SLIDE_NOTE;
	}

	@Override
	public Object getSource() {
		// getSource and self return this same instance.
		return self();
	}

	public NotesPartRef getNotesPage() {
		return notesPage;
	}

	public SlidePartRef getHandout() {
		return handout;
	}

	public SlideHandler getNotesMaster() {
		return notesMaster;
	}

	public RelationshipsHandler getNotesRel() {
		return notesRel;
	}

	public NotesPageContext self() {
		return this;
	}

}
