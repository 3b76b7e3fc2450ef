package com.lanrobex.office.powerpoint.paragraph;

/**
 * What a ShapeConverter converts: a slide, a notes page, the notes master or a master (main or
 * title master), whose date, footer and slide-number placeholders stay placeholders.
 */
public enum ContainerKind {
	/**
	 * Master stands for both the main master and the title master.
	 */
	Slide, Notes, NotesMaster, Master;
}
