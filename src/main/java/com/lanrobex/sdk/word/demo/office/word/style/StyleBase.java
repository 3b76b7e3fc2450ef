/*
 * Common base of every style kind: a name, a style index, a quick-style flag and a PropertyMap.
 * Six boolean flags and the UI priority live in that map under fixed ids from 1200 to 1206. Each
 * getter reads the same id its setter writes and falls back to false or 0 when the id is unset.
 * autoRedefine, hidden and defaultStyle are plain fields with setters only. Subclasses supply
 * getStyleType, and that value together with isQuickStyle decides where StyleSheet files the
 * style.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.fonts.FontIdMapper;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.Property;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;

import java.io.Serializable;

public abstract class StyleBase implements Serializable {

	private static final long serialVersionUID = -7329203049374496618L;
	/**
	 * Type codes returned by getStyleType; StyleSheet.registerStyle switches on them.
	 */
	public static final int TYPE_NUMBERING = 3;
	public static final int TYPE_CHARACTER = 0;
	public static final int TYPE_PARAGRAPH = 1;
	public static final int TYPE_TABLE = 2;
	/**
	 * -1 means no index; applyResolvedIndex leaves such a style unchanged.
	 */
	protected int styleIndex = -1;
	private String name;
	/**
	 * When true, StyleSheet.addStyle and readExternal make this the quick-access style of its
	 * type.
	 */
	private boolean quickStyle;
	private PropertyMap properties = new PropertyMap();

	public abstract int getStyleType();

	public int getStyleIndex() {
		return styleIndex;
	}

	/**
	 * Replaces the style index with the value FontIdMapper.mapFont returns for it. It skips the -1
	 * case, so an unset index is never passed to the mapper.
	 */
	public void applyResolvedIndex(FontIdMapper map) {
		int ofs = getStyleIndex();
		if (ofs != -1) {
			setStyleIndex(map.mapFont(ofs));
		}
	}

	public Property getProperty(int id) {
		return properties.getProperty(id);
	}

	public void setProperty(int id, Property value) {
		properties.setProperty(id, value);
	}

	public void setStyleIndex(int styleIndex) {
		this.styleIndex = styleIndex;
	}


	public boolean isSemiHidden() {
		return properties.getBoolean(1200, false);
	}

	public boolean isQuickStyle() {
		return quickStyle;
	}

	public void setQuickStyle(boolean quickStyle) {
		this.quickStyle = quickStyle;
	}

	public boolean isPrimary() {
		return properties.getBoolean(1203, false);
	}

	public boolean isLocked() {
		return properties.getBoolean(1204, false);
	}

	public boolean isPersonal() {
		return properties.getBoolean(1205, false);
	}

	public int getUiPriority() {
		// Returns 0 when entry 1201 was never set.
		return properties.getInt(1201, 0);
	}

	public String getName() {
		return name;
	}

	public void setSemiHidden(boolean bool) {
		setProperty(1200, BooleanValue.valueOf(bool));
	}

	public void setPrimary(boolean bool) {
		setProperty(1203, BooleanValue.valueOf(bool));
	}

	public void setLocked(boolean bool) {
		setProperty(1204, BooleanValue.valueOf(bool));
	}

	public void setUiPriority(int uing) {
		setProperty(1201, IntProperty.valueOf(uing));
	}

	public void setCustomStyle(boolean boolean1) {
		setProperty(1206, BooleanValue.valueOf(boolean1));
	}

	public void setUnhideWhenUsed(boolean bool) {
		setProperty(1202, BooleanValue.valueOf(bool));
	}

	public void setName(String string) {
		this.name = string;
	}

	public void setPersonal(boolean bool) {
		setProperty(1205, BooleanValue.valueOf(bool));
	}

	public boolean isCustomStyle() {
		return properties.getBoolean(1206, false);
	}

	public boolean isUnhideWhenUsed() {
		return properties.getBoolean(1202, false);
	}

	private boolean autoRedefine;
	private boolean hidden;
	private boolean defaultStyle;

	public void setAutoRedefine(boolean autoRedefine) {
		this.autoRedefine = autoRedefine;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setDefault(boolean defaultStyle) {
		this.defaultStyle = defaultStyle;
	}
}
