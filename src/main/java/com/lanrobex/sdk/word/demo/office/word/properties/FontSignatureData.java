/*
 * Serializable holder of four Unicode-subrange integers and two code-page-range integers. The
 * no-argument constructor starts both arrays filled with zeros.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import java.io.Serializable;

public class FontSignatureData implements Serializable
{
	private static final long serialVersionUID = 6121327658173212169L;
	public int[] unicodeSubrange = new int[4];
	public int[] codePageRange = new int[2];

	public FontSignatureData()
	{
	}

	public FontSignatureData(int[] unicodeSubrange, int[] codePageRange)
	{
		this.unicodeSubrange = unicodeSubrange;
		this.codePageRange = codePageRange;
	}
}
