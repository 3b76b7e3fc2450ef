package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.properties.LevelPropertyWrapper;

/**
 * An interface for hooking of the results of parsing a lvlOverride element.
 */
public interface LevelOverrideListener {
	/**
	 * The level index comes from the ilvl attribute of the lvlOverride element.
	 */
	void addLevelOverride(LevelPropertyWrapper levelProperties, int levelIndex);
}
