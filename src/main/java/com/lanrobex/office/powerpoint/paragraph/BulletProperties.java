/*
 * Mutable record of one bullet's settings: a name, a level, a size, a color entry, a font record
 * pair, and visible and enabled flags. It is bound for life to the ParagraphWriter passed in at
 * construction. Every value other than the owner can be read and replaced through its getter and
 * setter.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.records2.IndexedBodyEntry;
import com.lanrobex.office.powerpoint.records2.RecordPair;

public class BulletProperties {
	final ParagraphWriter owner;
	private String name;
	private int level;
	private int size;
	private IndexedBodyEntry color;
	private RecordPair font;
	private boolean visible;
	private boolean enabled;

	/**
	 * No checks are made here or in the setters, so any level or size, including negative ones,
	 * and null color, font or name are stored as given.
	 */
	public BulletProperties(ParagraphWriter owner, String name, int level, int size, IndexedBodyEntry color, RecordPair font, boolean visible, boolean enabled) {
		this.owner = owner;
		this.name = name;
		this.level = level;
		this.size = size;
		this.color = color;
		this.font = font;
		this.visible = visible;
		this.enabled = enabled;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setFont(RecordPair font) {
		this.font = font;
	}

	public void setColor(IndexedBodyEntry color) {
		this.color = color;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public IndexedBodyEntry getColor() {
		return color;
	}

	public RecordPair getFont() {
		return font;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getName() {
		return name;
	}
}
