/*
 * Plain holder pairing a NotesHandler with its RelationshipsHandler; the no-argument constructor
 * leaves both null until the setters fill them, while the other constructor sets both at once.
 */
package com.lanrobex.office.powerpoint.chartparse;

public class NotesPartRef {
	private NotesHandler notes;
	private RelationshipsHandler relationships;
	
	public NotesPartRef() {
	}
	
	public NotesPartRef(NotesHandler notes, RelationshipsHandler relationships) {
		super();
		this.notes = notes;
		this.relationships = relationships;
	}


	public NotesHandler getNotes() {
		return notes;
	}

	public void setNotes(NotesHandler notes) {
		this.notes = notes;
	}


	public void setRelationships(RelationshipsHandler relationships) {
		this.relationships = relationships;
	}

	public RelationshipsHandler getRelationships() {
		return relationships;
	}

}
