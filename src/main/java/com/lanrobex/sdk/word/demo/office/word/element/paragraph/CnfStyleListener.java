/*
 * Callback that receives the packed cnfStyle flags parsed by CnfStyleElement.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

public interface CnfStyleListener
{
	void setCnfStyle(int flags);
}
