/*
 * Public static byte buffers, each starting empty, that other code may replace at will.
 */
package com.lanrobex.office.constants;

public class Buffers {
	public static byte[] topLine1 = new byte[0];
	public static byte[] topLine2 = new byte[0];
	public static byte[] topLine3 = new byte[0];
	public static byte[] centerLine = new byte[0];
	public static byte[] bottomLine = new byte[0];
	
}
