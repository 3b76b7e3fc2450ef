/*
 * Formats a number as its plain Double string and keeps a pattern only so that getPattern can
 * report it.
 */
package com.lanrobex.office.powerpoint.view.format;

/**
 * 自定义格式，目前直接返回数字的字符串形式。
 * 
 */
public class CustomFormat extends NumberFormat {

	private String pattern;

	public CustomFormat(String pattern) {
		this.pattern = pattern;
	}

	@Override
	public Object format(Object obj) {
		// Any argument that is not a Double fails the cast with ClassCastException.
		return this.formatValue((Double) obj);
	}

	@Override
	public String getPattern() {
		return pattern;
	}

	/**
	 * 格式化
	 * 
	 * @return 数字的字符串形式
	 */
	public String formatValue(Double value) {
		return value.toString();
	}

}
