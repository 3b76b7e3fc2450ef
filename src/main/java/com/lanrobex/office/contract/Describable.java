/*
 * Contract for objects that can return a text description of themselves.
 */
package com.lanrobex.office.contract;

public interface Describable {
	String describe();
}
