/*
 * Concrete TimeNode subclass that adds no state or behavior of its own.
 */
package com.lanrobex.office.powerpoint.timing2;

public class TimeNodeImpl extends TimeNode {

	public TimeNodeImpl() {
		super();
	}// <init>_1()
}
