/*
 * Holds the parts around a notes slide: the notes, the notes master, a handout, and three
 * relationship handlers. It reports them as a PPTX document of type SLIDE_NOTE, with itself as the
 * source.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.powerpoint.DocumentType;
import com.lanrobex.office.powerpoint.PowerPointDocument;

public class NotesSlideContext implements PowerPointDocument {
	/**
	 * The setters store references as given and the getters return them, so each value stays null
	 * until set and callers must handle a missing part.
	 */
	private SlideHandler notesMaster;
	private RelationshipsHandler notesRel;
	private NotesHandler slideNotes;
	private RelationshipsHandler slideRel;
	/**
	 * Here the handout is held as a ChartSaxHandler, whereas NotesPageContext holds it as a
	 * SlidePartRef.
	 */
	private ChartSaxHandler handout;
	private RelationshipsHandler handoutRel;

	@Override
	public OfficeDocument getDocument() {
		return OfficeDocument.PPTX;
	}

	public void setSlideNotes(NotesHandler slideNotes) {
		this.slideNotes = slideNotes;
	}

	public void setNotesRel(RelationshipsHandler notesRel) {
		this.notesRel = notesRel;
	}

	public void setNotesMaster(SlideHandler notesMaster) {
		this.notesMaster = notesMaster;
	}

	public void setHandout(ChartSaxHandler handout) {
		this.handout = handout;
	}

	@Override
	public DocumentType getType() {
		return DocumentType.SLIDE_NOTE;
	}

	public void setSlideRel(RelationshipsHandler slideRel) {
		this.slideRel = slideRel;
	}

	@Override
	public Object getSource() {
		return self();
	}

	public void setHandoutRel(RelationshipsHandler handoutRel) {
		this.handoutRel = handoutRel;
	}

	public NotesSlideContext self() {
		return this;
	}

	public SlideHandler getNotesMaster() {
		return notesMaster;
	}

	public RelationshipsHandler getNotesRel() {
		return notesRel;
	}

	public NotesHandler getSlideNotes() {
		return slideNotes;
	}

	public RelationshipsHandler getSlideRel() {
		return slideRel;
	}

	public ChartSaxHandler getHandout() {
		return handout;
	}

	public RelationshipsHandler getHandoutRel() {
		return handoutRel;
	}

}
