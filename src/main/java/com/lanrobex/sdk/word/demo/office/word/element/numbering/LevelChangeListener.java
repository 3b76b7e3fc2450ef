package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.properties.LevelProperties;

/**
 * A listener interface for retrieving a parsed level declaration.
 */
public interface LevelChangeListener {

	/**
	 * The index is 0 to 8 when called by LevelDefinition.
	 */
	void setLevel(LevelProperties level, int levelIndex);

}
