/*
 * Singleton formatter for the exact pattern "General", writing numbers with Double.toString.
 */
package com.lanrobex.office.powerpoint.view.format;

/**
 * 通用数字格式.
 * 
 */
public class GeneralFormat extends NumberFormat {
	public static final String GENERAL_NAME = "General";
	/**
	 * One shared instance, since the constructor is private and the instance holds no state.
	 */
	private static GeneralFormat INSTANCE = new GeneralFormat();
	private GeneralFormat(){}
	/**
	 * @param pattern
	 * @return true：如果它是通用类型的表达式 false 否则
	 */
	public static boolean isGeneral(String pattern) {
		// The match is exact and case-sensitive, so "general" or null is not treated as General.
		return GENERAL_NAME.equals(pattern);
	}
	public static GeneralFormat getInstance(){
		return INSTANCE;
	}
	@Override
	public Object format(Object obj) {
		return this.formatValue((Double) obj);
	}

	@Override
	public String getPattern() {
		return GENERAL_NAME;
	}
	
	/**
	 * 格式化
	 * @return 数字的字符串形式
	 */
	public String formatValue(Double value){
		return value.toString();
	}
	
}
