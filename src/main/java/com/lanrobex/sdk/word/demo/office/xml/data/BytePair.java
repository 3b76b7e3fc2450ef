/*
 * Serializable holder for two byte arrays; the String constructor encodes with the platform
 * default charset, while the array constructor stores the given arrays without copying.
 */
package com.lanrobex.sdk.word.demo.office.xml.data;

import java.io.Serializable;

public class BytePair implements Serializable{

	private static final long SERIAL_ID = -2354168119754690866L;
	
	public byte[] second;
	public byte[] first;

	public BytePair(String first, String second)
    {
        this.second = second.getBytes();
        this.first = first.getBytes();
    }
	
	public BytePair(byte[] first, byte[] second) {
		this.second = second;
		this.first = first;
	}
}
