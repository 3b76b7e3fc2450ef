/*
 * Pairs a ThemeParser with a relationships handler; the no-argument constructor leaves both null
 * for the setters to fill, and the getters return the stored references.
 */
package com.lanrobex.office.powerpoint.chartparse;

public class ThemePart {
	private ThemeParser parser;
	private RelationshipsHandler relations;

	public ThemePart() {

	}

	public ThemePart(ThemeParser parser, RelationshipsHandler relations) {
		this.parser = parser;
		this.relations = relations;
	}

	public ThemeParser getParser() {
		return parser;
	}

	public void setParser(ThemeParser parser) {
		this.parser = parser;
	}

	public void setRelations(RelationshipsHandler relations) {
		this.relations = relations;
	}

	public RelationshipsHandler getRelations() {
		return relations;
	}

}
