/*
 * Holds a parsed notes master and its relationships handler as a PowerPoint document part of type
 * NOTE_MASTER in a PPTX file. No constructor takes them, so both fields stay null until their
 * setters run. getSource returns the part itself, which callers cast back to NoteMasterPart to
 * reach the handlers.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.powerpoint.PowerPointDocument;
import com.lanrobex.office.powerpoint.DocumentType;

public class NoteMasterPart implements PowerPointDocument {
	private NotesMasterHandler notesMaster;
	private RelationshipsHandler relationships;

	@Override
	public OfficeDocument getDocument() {
		return OfficeDocument.PPTX;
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

	@Override
	public Object getSource() {
		return getSelf();
	}

	public NoteMasterPart getSelf() {
		return this;
	}

	public NotesMasterHandler getNotesMaster() {
		return notesMaster;
	}

	public RelationshipsHandler getRelationships() {
		return relationships;
	}

}
