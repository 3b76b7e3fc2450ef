/*
 * Receives the id attribute value found on an imagedata element.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

public interface ImageIdListener
{
	void onImageId(String a_id);
}
