/*
 * Package-private seek setting used by MediaNode: None or Seek.
 */
package com.lanrobex.office.powerpoint.timing2;

enum SeekMode {
	None, Seek;

	private SeekMode() {
	}// <init>()

}
