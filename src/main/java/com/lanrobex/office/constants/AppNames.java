/*
 * Shared string constants naming three application kinds, the jar file for each, and an SDK
 * package prefix.
 */
package com.lanrobex.office.constants;

public class AppNames {
	public final static String WORD_NAME = "word";
	public final static String EXCEL_NAME = "excel";
	public final static String PPT_NAME = "ppt";

	public final static String EXCEL_JAR = "excel.jar";
	public final static String WORD_JAR = "word.jar";
	public final static String PPT_JAR = "ppt.jar";;
	
	public final static String SDK_PACKAGE = "com.lanrobex.sdk";
}
