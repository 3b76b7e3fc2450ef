package com.lanrobex.office.powerpoint.extract;

/**
 * Ends an extraction that was asked to stop.
 */
public class CancelledException extends RuntimeException {

	/**
	 * Unchecked, so it passes through code that declares no exceptions on its way to the caller of
	 * the extraction.
	 */
	private static final long serialVersionUID = 1L;

}
