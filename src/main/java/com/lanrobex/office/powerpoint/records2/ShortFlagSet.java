/*
 * Wraps a 16-bit flag word whose lowest three bits can be tested one at a time or set and cleared.
 */
package com.lanrobex.office.powerpoint.records2;

public class ShortFlagSet {
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;

	public ShortFlagSet(short flags) {
		this.flags = flags;
	}

	public short getFlags() {
		return flags;
	}

	/**
	 * The cast back to short keeps only the low 16 bits of the combined value.
	 */
	public void setFlag(int flag, boolean enable) {
		setFlags(enable ? (short) (getFlags() | flag) : (short) (getFlags() & ~flag));
	}

	public void setFlags(short flags) {
		this.flags = flags;
	}

	public boolean isFlag1() {
		return (this.flags & FLAG_1) != 0;
	}

	public boolean isFlag2() {
		return (this.flags & FLAG_2) != 0;
	}

	public boolean isFlag4() {
		return (this.flags & FLAG_4) != 0;
	}

	private short flags;
}
