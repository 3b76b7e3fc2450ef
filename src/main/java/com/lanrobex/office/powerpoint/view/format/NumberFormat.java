/*
 * Base of the number formatters, whose factory picks the shared General instance or builds a new
 * CustomFormat.
 */
package com.lanrobex.office.powerpoint.view.format;

public abstract class NumberFormat implements Formatter {

	/**
	 * 根据 pattern 创建一个NumberFormat
	 * 
	 * @param pattern
	 * @return 新创建的格式化程序
	 */
	public static NumberFormat create(String pattern) {
		// A null or any non-matching pattern gets a new CustomFormat, while "General" gets the
		// shared instance.
		return GeneralFormat.isGeneral(pattern) ? GeneralFormat.getInstance()
				: new CustomFormat(pattern);
	}

	public static NumberFormat createGeneral() {
		return create(GeneralFormat.GENERAL_NAME);
	}

	public abstract String getPattern();
}
