/*
 * Receives a parsed font signature.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.properties.FontSignatureData;

public interface SigListener {
	public void onSignature(FontSignatureData signature);
}
