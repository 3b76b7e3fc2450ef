/*
 * Groups a ThemePart kept as notesSlide, a NotesMasterHandler and a RelationshipsHandler into one
 * PowerPoint document part. All three start null and are filled only through the setters.
 * getDocument reports PPTX, getType reports NOTE_MASTER, and getSource returns the part itself
 * through getSelf.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.powerpoint.PowerPointDocument;
import com.lanrobex.office.powerpoint.DocumentType;

public class NotesSlidePart implements PowerPointDocument {
    private ThemePart notesSlide;
    private NotesMasterHandler notesMaster;
    private RelationshipsHandler relationships;
    
	@Override
	public OfficeDocument getDocument() {
		return OfficeDocument.PPTX;
	}
	
	
	public void setNotesSlide(ThemePart notesSlide) {
		this.notesSlide = notesSlide;
	}



	public void setNotesMaster(NotesMasterHandler notesMaster) {
		this.notesMaster = notesMaster;
	}



	public void setRelationships(RelationshipsHandler relationships) {
		this.relationships = relationships;
	}



	@Override
	public DocumentType getType() {
		return DocumentType.NOTE_MASTER;
	}

	/**
	 * Returns the part rather than any of its handlers, so callers cast it to NotesSlidePart to
	 * reach them.
	 */
	@Override
	public Object getSource() {
		return getSelf();
	}

	public NotesSlidePart getSelf() {
		return this;
	}


	public ThemePart getNotesSlide() {
		return notesSlide;
	}

	public NotesMasterHandler getNotesMaster() {
		return notesMaster;
	}

	public RelationshipsHandler getRelationships() {
		return relationships;
	}

}
