/*
 * Receives the image id that a GraphicDataParser reads once its graphicData element ends.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

public interface ImageListener {
	void setImageId(String id);
}
