/*
 * Holds a SlideMasterParser and its RelationshipsHandler as a PowerPoint document part of type
 * SLIDE_MASTER in a PPTX file. Both fields stay null until their setters are called. getSource
 * returns the part itself through getSelf, so callers cast it back to reach the parser.
 */
package com.lanrobex.office.powerpoint.chartparse;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.powerpoint.PowerPointDocument;
import com.lanrobex.office.powerpoint.DocumentType;

public class SlideMasterPart implements PowerPointDocument {
    private SlideMasterParser slideMaster;
    private RelationshipsHandler relationships;

	@Override
	public OfficeDocument getDocument() {
		return OfficeDocument.PPTX;
	}
	
	
	public void setSlideMaster(SlideMasterParser slideMaster) {
		this.slideMaster = slideMaster;
	}



	public void setRelationships(RelationshipsHandler relationships) {
		this.relationships = relationships;
	}



	@Override
	public DocumentType getType() {
		return DocumentType.SLIDE_MASTER;
	}

	@Override
	public Object getSource() {
		return getSelf();
	}

	public SlideMasterPart getSelf() {
		return this;
	}

	public SlideMasterParser getSlideMaster() {
		return slideMaster;
	}

	public RelationshipsHandler getRelationships() {
		return relationships;
	}

}
