/*
 * Stores pairs of ints in one flat array, pair i sitting at positions 2i and 2i+1, reached through
 * getFirst/getSecond and setFirst/setSecond with a pair index such as a VALUE_ constant. A table
 * comes either from a WordVersion, which picks a preallocated length by ordinal, or from a stream
 * giving a pair count followed by the pairs. getSize counts four bytes per int plus a two-byte
 * count. setDefaults writes pair 87, so it needs at least 176 slots, which every version-sized
 * table has.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.PropertyBase.WordVersion;

import java.io.Serializable;
import java.util.Arrays;

public class FibTable implements Serializable {

	private static final long serialVersionUID = -3306474548861570628L;
	/**
	 * Length is always twice the pair count; it stays null when built from a version whose ordinal
	 * is outside 1 to 5.
	 */
	private int[] entries;

	public FibTable(WordVersion version) {
		// The size follows version.ordinal(), so reordering WordVersion changes which size each
		// version gets; ordinal 1 gives 186 ints (93 pairs), ordinal 5 gives 366 ints (183 pairs).
		switch (version.ordinal()) {
		case 1:
			entries = new int[186];
			break;
		case 2:
			entries = new int[216];
			break;
		case 3:
			entries = new int[272];
			break;
		case 4:
			entries = new int[328];
			break;
		case 5:
			entries = new int[366];
			break;
		default:
			break;
		}
	}

	public FibTable(BlockCachedDataStream stream) {
		// The two-byte count is a number of pairs, not ints; a count of 3 reads six ints into
		// entries[0..5], and a negative count throws AssertionError.
		int size = stream.readShort();
		if (size < 0)
		{
			throw new AssertionError();
		}
		entries = new int[size * 2];
		for (int i = 0; i < size; i++) {
			int value1 = stream.readInt();
			int value2 = stream.readInt();
			entries[i * 2] = value1;
			entries[i * 2 + 1] = value2;
		}
	}

	/**
	 * index is a pair index, so pair 5 reads array slot 10.
	 */
	public int getFirst(int index) {
		return entries[index * 2];
	}

	/**
	 * Zeros every slot but keeps the array length, so pair indices stay valid.
	 */
	public void clear() {
		Arrays.fill(entries, 0);
	}

	public void setFirst(int index, int value) {
		entries[index * 2] = value;
	}

	/**
	 * Pair 5 reads array slot 11.
	 */
	public int getSecond(int index) {
		return entries[index * 2 + 1];
	}

	/**
	 * Pair indices for the accessors; up to 92 they fit every version-sized table, while VALUE_93
	 * and VALUE_94 need at least 95 pairs, i.e. ordinal 2 (108 pairs) or higher.
	 */
	public static final int VALUE_38 = 38;
	public static final int VALUE_46 = 46;
	public static final int VALUE_47 = 47;
	public static final int VALUE_19 = 19;
	public static final int VALUE_48 = 48;
	public static final int VALUE_18 = 18;
	public static final int VALUE_17 = 17;
	public static final int VALUE_59 = 59;
	public static final int VALUE_20 = 20;
	public static final int VALUE_16 = 16;
	public static final int VALUE_57 = 57;
	public static final int VALUE_2 = 2;
	public static final int VALUE_3 = 3;
	public static final int VALUE_10 = 10;
	public static final int VALUE_90 = 90;
	public static final int VALUE_11 = 11;
	public static final int VALUE_58 = 58;
	public static final int VALUE_73 = 73;
	public static final int VALUE_88 = 88;
	public static final int VALUE_7 = 7;
	public static final int VALUE_49 = 49;
	public static final int VALUE_34 = 34;
	public static final int VALUE_8 = 8;
	public static final int VALUE_14 = 14;
	public static final int VALUE_6 = 6;
	public static final int VALUE_55 = 55;
	public static final int VALUE_35 = 35;
	public static final int VALUE_21 = 21;
	public static final int VALUE_15 = 15;
	public static final int VALUE_69 = 69;
	public static final int VALUE_26 = 26;
	public static final int VALUE_72 = 72;
	public static final int VALUE_51 = 51;
	public static final int VALUE_92 = 92;
	public static final int VALUE_9 = 9;
	public static final int VALUE_83 = 83;
	public static final int VALUE_91 = 91;
	public static final int VALUE_71 = 71;
	public static final int VALUE_61 = 61;
	public static final int VALUE_60 = 60;
	public static final int VALUE_62 = 62;
	public static final int VALUE_80 = 80;
	public static final int VALUE_79 = 79;
	public static final int VALUE_30 = 30;
	public static final int VALUE_93 = 93;
	public static final int VALUE_75 = 75;
	public static final int VALUE_76 = 76;
	public static final int VALUE_56 = 56;
	public static final int VALUE_54 = 54;
	public static final int VALUE_25 = 25;
	public static final int VALUE_85 = 85;
	public static final int VALUE_41 = 41;
	public static final int VALUE_40 = 40;
	public static final int VALUE_81 = 81;
	public static final int VALUE_82 = 82;
	public static final int VALUE_74 = 74;
	public static final int VALUE_84 = 84;
	public static final int VALUE_44 = 44;
	public static final int VALUE_27 = 27;
	public static final int VALUE_29 = 29;
	public static final int VALUE_28 = 28;
	public static final int VALUE_78 = 78;
	public static final int VALUE_94 = 94;
	public static final int VALUE_70 = 70;
	public static final int VALUE_1 = 1;
	public static final int VALUE_0 = 0;
	public static final int VALUE_53 = 53;
	public static final int VALUE_52 = 52;
	public static final int VALUE_32 = 32;
	public static final int VALUE_37 = 37;
	public static final int VALUE_68 = 68;
	public static final int VALUE_66 = 66;
	public static final int VALUE_64 = 64;
	public static final int VALUE_33 = 33;
	public static final int VALUE_24 = 24;
	public static final int VALUE_50 = 50;
	public static final int VALUE_77 = 77;
	public static final int VALUE_31 = 31;
	public static final int VALUE_45 = 45;
	public static final int VALUE_36 = 36;
	public static final int VALUE_87 = 87;
	public static final int VALUE_67 = 67;
	public static final int VALUE_65 = 65;
	public static final int VALUE_63 = 63;
	public static final int VALUE_89 = 89;
	public static final int VALUE_39 = 39;
	public static final int VALUE_4 = 4;
	public static final int VALUE_5 = 5;
	public static final int VALUE_42 = 42;
	public static final int VALUE_43 = 43;
	public static final int VALUE_22 = 22;
	public static final int VALUE_23 = 23;
	public static final int VALUE_12 = 12;
	public static final int VALUE_86 = 86;
	public static final int VALUE_13 = 13;

	public void setSecond(int index, int value) {
		entries[index * 2 + 1] = value;
	}

	/**
	 * For an ordinal 1 table this is 186*4+2 = 746 bytes; for a stream-read table of n pairs it is
	 * 8n+2, exactly the bytes its constructor read.
	 */
	public int getSize() {
		return entries.length * 4 + 2;
	}

	/**
	 * Touches only pair 87, array slots 174 and 175; every other pair keeps whatever it held
	 * before.
	 */
	public void setDefaults() {
        this.setFirst(87, -503197440);
        this.setSecond(87, 30083014);
	}
}
