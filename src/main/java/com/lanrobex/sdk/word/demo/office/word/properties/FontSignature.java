/*
 * Property that carries one FontSignatureData and compares it by value: four Unicode-subrange
 * integers and two code-page-range integers.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Font signature (USB and CSB bits combined)
 */
public class FontSignature extends Property
{
	private static final long serialVersionUID = -1997809997564564431L;

	private FontSignatureData signature;

	public FontSignature(FontSignatureData signature)
	{
		this.signature = signature;
	}

	public FontSignatureData getSignature()
	{
		return signature;
	}

	@Override
	public boolean equalTo(Property prop)
	{
		// Equal only when all six integers match position by position. Any other Property type
		// gives false. Both this and the other signature must hold non-null data.
		if (prop instanceof FontSignature) {
			return signature.unicodeSubrange[0] == ((FontSignature) prop).signature.unicodeSubrange[0] && 
					signature.unicodeSubrange[1] == ((FontSignature) prop).signature.unicodeSubrange[1] && 
					signature.unicodeSubrange[2] == ((FontSignature) prop).signature.unicodeSubrange[2] && 
					signature.unicodeSubrange[3] == ((FontSignature) prop).signature.unicodeSubrange[3] && 
					signature.codePageRange[0] == ((FontSignature) prop).signature.codePageRange[0] && 
					signature.codePageRange[1] == ((FontSignature) prop).signature.codePageRange[1];
		}
		else
			return false;
	}

	@Override
	public String toString()
	{
		StringBuilder	s;

		// Appends the four USB values and then the two CSB values, in array order.
		s = new StringBuilder("FontSignature( USB(");
		s.append(signature.unicodeSubrange[0]);
		s.append(signature.unicodeSubrange[1]);
		s.append(signature.unicodeSubrange[2]);
		s.append(signature.unicodeSubrange[3]);
		s.append("), CSB(");
		s.append(signature.codePageRange[0]);
		s.append(signature.codePageRange[1]);
		s.append("))");
		return s.toString();
	}
}
