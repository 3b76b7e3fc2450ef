/*
 * This callback receives the completed run properties when an rPr element ends.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;

public interface RunPropsListener {
	
	void onPropsReady(BorderProperties currentProps);

}
