/*
 * Holds the ordered commands of one path segment; PathContext appends to the vector directly.
 */
package com.lanrobex.sdk.word.demo.office.shape;

import java.util.Vector;

public class PathSegment {
	Vector commands = new Vector();

	public Vector getCommands() {
		return this.commands;
	}
}
