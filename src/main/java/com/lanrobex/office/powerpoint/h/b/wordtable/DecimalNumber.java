/*
 * Reads a namespaced val attribute into a BigInteger; the element may have no children.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * A decimal number property; val is required.
 */
public class DecimalNumber extends ElementNode{
	public BigInteger value;

	@Override
	public void readAttributes(Attributes attrs){
		// A missing val gives null, making the BigInteger constructor throw NullPointerException;
		// non-numeric text throws NumberFormatException.
		String va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.value=new BigInteger(va);
	}

	@Override
	public ElementNode createChild(String name){
		// Any child element aborts parsing.
		throw new RuntimeException("Element 'CT_DecimalNumber' sholdn't have child element '"+name+"'!");
	}
}
