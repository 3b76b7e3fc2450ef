/*
 * Holds what a slide master needs: its parser, its relationships, its theme part and a lookup map.
 * It reports them as a PPTX document of type SLIDE_MASTER whose source is itself. Values are null
 * until set.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.powerpoint.DocumentType;
import com.lanrobex.office.powerpoint.PowerPointDocument;

import java.util.HashMap;
import java.util.Map;

public class SlideMasterContext implements PowerPointDocument {
	private SlideMasterParser masterParser;
	private RelationshipsHandler relations;
	private ThemePart theme;
	private Map lookup;

	@Override
	public OfficeDocument getDocument() {
		return OfficeDocument.PPTX;
	}

	public void setMasterParser(SlideMasterParser masterParser) {
		this.masterParser = masterParser;
	}

	public void setTheme(ThemePart theme) {
		this.theme = theme;
	}

	public void setRelations(RelationshipsHandler relations) {
		this.relations = relations;
	}

	/**
	 * Accepts only a HashMap but keeps it as a Map; the caller's map is stored by reference, so
	 * later changes to it show through.
	 */
	public void setLookup(HashMap lookup) {
		this.lookup = lookup;

	}

	@Override
	public DocumentType getType() {
		return DocumentType.SLIDE_MASTER;
	}

	@Override
	public Object getSource() {
		return self();
	}

	public Map getLookup() {
		return lookup;
	}

	public ThemePart getTheme() {
		return theme;
	}

	public SlideMasterContext self() {
		return this;
	}

	public SlideMasterParser getMasterParser() {
		return masterParser;
	}

	public RelationshipsHandler getRelations() {
		return relations;
	}

}
