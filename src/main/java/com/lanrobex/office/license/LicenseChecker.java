package com.lanrobex.office.license;

/**
 * Licence check of the Word view. No licence key is held, so no package is licensed.
 */
public class LicenseChecker {

	private LicenseChecker() {
	}

	/**
	 * Always false, for any package name, null included.
	 */
	public static boolean isLicensed(String packageName) {
		return false;
	}
}
