package com.lanrobex.sdk.word.demo.office.word.element;

/**
 * Pairs a public on/off flag with a public integer value.
 */
class Setting
{
	public boolean enabled;

	public int value;
}
