/*
 * Holds one path command: a type code from PathContext's constants and its string arguments.
 */
package com.lanrobex.sdk.word.demo.office.shape;

public class PathCommand {
	public int type;
	public String[] args;
}
