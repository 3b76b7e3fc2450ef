/*
 * Receives a point's x and y as unparsed attribute strings.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

public interface GuidePointListener {
	void setGuidePoint(String x, String y);
}
