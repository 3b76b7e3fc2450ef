/*
 * Collects the parsed pieces of a presentation part: the PresentationHandler, its relationships,
 * and the further objects held as presProps, notesSlide and docProps. No constructor sets them, so
 * each field is null until its setter runs, and each getter returns whatever was last set. The
 * part reports itself as a PPTX document of type PRESENTATION.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.powerpoint.PowerPointDocument;
import com.lanrobex.office.powerpoint.DocumentType;

public class PresentationPart implements PowerPointDocument {
	private PresentationHandler presentation;
	private RelationshipsHandler relationships;
	private TableStyleListParser presProps;
	private ThemePart notesSlide;
	private CommentAuthorListParser docProps;
	
	@Override
	public OfficeDocument getDocument() {
		return OfficeDocument.PPTX;
	}
	
	public void setPresProps(TableStyleListParser presProps) {
		this.presProps = presProps;
	}

	public void setNotesSlide(ThemePart notesSlide) {
		this.notesSlide = notesSlide;
	}

	public void setDocProps(CommentAuthorListParser docProps) {
		this.docProps = docProps;
	}

	public void setPresentation(PresentationHandler presentation) {
		this.presentation = presentation;
	}


	public void setRelationships(RelationshipsHandler relationships) {
		this.relationships = relationships;
	}


	@Override
	public DocumentType getType() {
		return DocumentType.PRESENTATION;
	}

	/**
	 * Callers get the part itself as an Object and cast it to PresentationPart to reach the parsed
	 * pieces.
	 */
	@Override
	public Object getSource() {
		return getSelf();
	}

	public CommentAuthorListParser getDocProps() {
		return docProps;
	}

	public TableStyleListParser getPresProps() {
		return presProps;
	}

	public ThemePart getNotesSlide() {
		return notesSlide;
	}
	
	public PresentationPart getSelf() {
		return this;
	}


	public PresentationHandler getPresentation() {
		return presentation;
	}


	public RelationshipsHandler getRelationships() {
		return relationships;
	}

}
