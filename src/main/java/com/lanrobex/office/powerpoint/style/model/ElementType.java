/*
 * Pairs five property element kinds with a tag name and an index, and no constant has index 2. The
 * setters change the shared enum constant for every user of it.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum ElementType {
	
	SpanProperties("spanProperties", 0),
	ParagraphProperties("paragraphProperties", 1),
	
	TableCellProperties("cellProperties", 3),
	
	TableRowProperties("tableRowProperties", 4),
	TableProperties("tableProperties", 5);

	private String tagName;
	
	private int index;
	
	private ElementType(String tagName, int index) {
		this.tagName = tagName;
		this.index = index;
	}

	public String getTagName() {
		return tagName;
	}
	
	public void setIndex(int index){
		this.index = index;
	}
	
	public void setTagName(String tagName){
		this.tagName = tagName;
	}
	
	public int getIndex(){
		return index;
	}
}
