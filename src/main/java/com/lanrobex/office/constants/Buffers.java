package com.lanrobex.office.constants;

public class Buffers {
	public static byte[] first = new byte[0];
	public static byte[] second = new byte[0];
	public static byte[] third = new byte[0];
	public static byte[] fourth = new byte[0];
	public static byte[] fifth = new byte[0];
	
}
