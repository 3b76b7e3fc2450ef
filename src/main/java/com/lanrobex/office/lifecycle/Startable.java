/*
 * Base class whose start method does nothing unless a subclass overrides it.
 */
package com.lanrobex.office.lifecycle;

public class Startable {
	public void start() {
	}
}
