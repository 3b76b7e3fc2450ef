package com.lanrobex.office.constants;

/**
 * Registration check of the PowerPoint view. No registration key is held, so no package is
 * registered.
 */
public class PackageChecker {

	private PackageChecker() {
	}

	public static boolean isRegistered(String packageName) {
		// Every name, null included, is reported as unregistered.
		return false;
	}
}
