package com.lanrobex.office.powerpoint.paragraph;

/**
 * What a ShapeConverter converts: a slide, a notes page or the notes master.
 */
public enum ContainerKind {
	Slide, Notes, NotesMaster;
}
