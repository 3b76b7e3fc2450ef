package com.lanrobex.office.powerpoint.view.text2;

/**
 * 文本适配结果
 */
public class FitResult {

	/**
	 * 实际适配长度.
	 */
	public int length;
	/**
	 * 实际宽度.
	 */
	public float width;
}
