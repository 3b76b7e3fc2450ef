package com.lanrobex.office.powerpoint.view.opengl;

import java.io.Serializable;
import java.util.List;

/**
 * IndexPair represents a single pair of indices.
 *
 */
public class IndexPair implements Serializable {
	private static final long serialVersionUID = -6613713744508871521L;

	public short first;
	public short second;

	public IndexPair(short first, short second) {
		this.first = first;
		this.second = second;
	}

	public IndexPair() {
	}
	
	/**
	 * Convert index pairs from a list into an array of shorts.
	 * 
	 * @param pairs
	 * 
	 * @return an array of shorts
	 */
	public static short[] toShortArray(List<IndexPair> pairs) {
		int listSize = pairs.size();
		short shorts[] = new short[listSize * 2];
		
		for (int i = 0; i < listSize; i++) {
			int index = i * 2;
			
			IndexPair pair = pairs.get(i);
			
			shorts[index] = pair.first;
			shorts[index + 1] = pair.second;
		}
		
		return shorts;
	}
}
