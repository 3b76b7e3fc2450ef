/*
 * Collects color values for ten list levels and a list of color entries. reset must run first,
 * because it allocates the level slots and the entry vector. addEntry starts a new entry seeded
 * from level 0, and addNamedColor, setColorValue and getColorFlags then act on that latest entry.
 * Layout and the default-style flag are set from outside, by StyleContext.
 */
package com.lanrobex.sdk.word.demo.office.shape;

import com.lanrobex.sdk.word.demo.office.style.paragraph.ColorDef;
import com.lanrobex.sdk.word.demo.office.style.paragraph.ColorValue;
import com.lanrobex.sdk.word.demo.office.style.paragraph.ListStyleTarget;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

import java.util.Vector;

public class ColorListState implements ListStyleTarget {
	private static final int COLOR_SLOTS = 10;
	protected ThemeData layout;
	protected Vector entries;
	protected ColorEntry current;
	protected int tag = -1;
	protected boolean valid = true;
	private int index;
	private boolean flagSet;
	private int depth;
	private boolean pending;
	private ColorValue[] colors;

	/**
	 * Checks the requested slot first, then slot 0 for levels above 0, then ColorValue.DEFAULT,
	 * and returns a clone of whichever is found. For example, with only slot 0 set, level 3 yields
	 * a clone of slot 0. If reset has not yet allocated the slots, or the level is outside 0..9,
	 * the exception is caught and a new ColorValue is returned.
	 */
	@Override
	public ColorValue getLevel(String operator, int level) {
		ColorValue result;
		try {
			ColorValue[] values = this.colors;
			if (values[level] != null) {
				result = (ColorValue) this.colors[level].clone();
			} else if ((level > 0) && (this.colors[0] != null)) {
				result = (ColorValue) this.colors[0].clone();
			} else {
				result = (ColorValue) ColorValue.DEFAULT.clone();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = new ColorValue();
		}
		return result;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setColorValue(ColorValue color) {
		this.current.colorValue = color;
	}

	public void setLayout(ThemeData layout) {
		this.layout = layout;
	}

	/**
	 * Stores the value itself and catches nothing, so the slots must already be allocated and the
	 * level must be in 0..9.
	 */
	@Override
	public void setLevel(String operator, int level, ColorValue value) {
		this.colors[level] = value;
	}

	/**
	 * Appends to the entry made by the latest addEntry, so addEntry must run first. The item is
	 * always stored under "#".
	 */
	public void addNamedColor(String key, ColorDef def) {
		if (this.pending) {
			this.pending = false;
		}
		NamedColorEntry entry = new NamedColorEntry("#", def);
		this.current.items.add(entry);
	}

	public void setFlagSet(boolean flagSet) {
		this.flagSet = flagSet;
	}

	public int getColorFlags() {
		return this.current.colorValue.flags;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setValid(boolean b) {
		this.valid = b;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public ColorValue[] getColors() {
		return this.colors;
	}

	public int getIndex() {
		return this.index;
	}

	public int getDepth() {
		return this.depth;
	}

	public Vector getEntries() {
		return this.entries;
	}

	public int getTag() {
		return this.tag;
	}

	public boolean isValid() {
		return this.valid;
	}

	@Override
	public boolean isDefaultStyle() {
		return this.flagSet;
	}

	public void markPending() {
		this.pending = true;
	}

	/**
	 * The new entry becomes current, and its color comes from getLevel with level 0.
	 */
	public void addEntry() {
		this.current = new ColorEntry();
		this.entries.add(this.current);
		setColorValue(getLevel("", 0));
	}

	/**
	 * Layout and flagSet keep their values here.
	 */
	public void reset() {
		this.current = null;
		this.entries = new Vector();
		this.valid = true;
		this.tag = -1;
		this.index = -1;
		this.depth = -1;
		this.colors = new ColorValue[COLOR_SLOTS];
		this.pending = false;
	}

	@Override
	public ThemeData getRoot() {
		return this.layout;
	}

}
