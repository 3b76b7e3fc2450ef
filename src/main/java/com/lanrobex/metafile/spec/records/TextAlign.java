package com.lanrobex.metafile.spec.records;

/**
 * Text alignment flags; a record's alignment value is a combination of them.
 */
public enum TextAlign {
	/**
	 * TA_CENTER holds TA_RIGHT's bit and TA_BASELINE holds TA_BOTTOM's; test those two first.
	 */
	TA_UPDATECP(0x0001), TA_RIGHT(0x0002), TA_CENTER(0x0006), TA_BOTTOM(0x0008), TA_BASELINE(0x0018);

	private final int value;

	TextAlign(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
