package com.lanrobex.sdk.word.demo.office.word.element;

/**
 * Holds a package-private name and a public visibility flag.
 */
class Option
{
	String name;

	public boolean visible;
}
