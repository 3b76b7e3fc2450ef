package com.lanrobex.office.powerpoint.convert;

/**
 * Told how a conversion goes; onConvertFinish always comes last.
 */
public interface ConverterListener {

	void onConvertStart();

	void onConvertError(Exception e);

	void onConvertCancel();

	/**
	 * Comes after an error or a cancel too, so release resources here.
	 */
	void onConvertFinish();

}
