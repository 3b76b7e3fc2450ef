/*
 * Plain holder pairing a ChartSaxHandler for a slide with its RelationshipsHandler; the
 * no-argument constructor leaves both null until setSlide and setRelationships are called.
 */
package com.lanrobex.office.powerpoint.chartparse;

public class SlidePartRef {
	private ChartSaxHandler slide;
	private RelationshipsHandler relationships;
	
	public SlidePartRef() {

	}

	public SlidePartRef(ChartSaxHandler slide, RelationshipsHandler relationships) {
		super();
		this.slide = slide;
		this.relationships = relationships;
	}

	public ChartSaxHandler getSlide() {
		return slide;
	}

	public void setRelationships(RelationshipsHandler relationships) {
		this.relationships = relationships;
	}

	public void setSlide(ChartSaxHandler slide) {
		this.slide = slide;
	}

	public RelationshipsHandler getRelationships() {
		return relationships;
	}

}
