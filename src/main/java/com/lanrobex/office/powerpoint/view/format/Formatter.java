package com.lanrobex.office.powerpoint.view.format;

/**
 * 通用格式化接口
 * 
 */
public interface Formatter {
	/**
	 * 为给定数据书写格式化字符，并返回结果<br/>
	 * 
	 * @param obj
	 * @return 格式化结果
	 */
	public Object format(Object obj);
}
