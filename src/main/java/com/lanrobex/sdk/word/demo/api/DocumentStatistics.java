/*
 * Read-only counts of a loaded document's paragraphs, sections, characters and words.
 */
package com.lanrobex.sdk.word.demo.api;

public interface DocumentStatistics {
	
	public int getNumParagraphs();
	
	public int getNumSections();
	
	public int getNumCharsWithSpaces();
	
	public int getNumCharsNoSpaces();
	
	public int getNumWords();
}
