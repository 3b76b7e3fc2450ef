/*
 * Defines a named element under the given parent handler, always passing -1 as the first
 * base-class argument.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.element.common;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;

public class ColorAttribute extends ElementDef {
	public ColorAttribute(String name, ElementHandler parent) {
        super(-1, name, parent);
	}
}
