/*
 * Common contract for anything that reports its character count.
 */
package com.lanrobex.office.powerpoint.text.rope;

public interface LengthProvider {
	/**
	 * 获取当前实例中总共有多少个字符
	 */
	int length();
}
