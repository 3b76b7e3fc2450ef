/*
 * Holds a text scale read from the optional val attribute. An absent val leaves value null, "150"
 * gives 150, and a non-integer or a number beyond the long range throws NumberFormatException. No
 * children are allowed.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class TextScale extends ElementNode{
	public BigInteger value;
	
	public TextScale(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
		String va;
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if(va!=null){
			this.value=BigInteger.valueOf(Long.parseLong(va));
		}
	}
	
	@Override
	public ElementNode createChild(String name){
		throw new RuntimeException("Element 'CT_TextScale' sholdn't have child element '"+name+"'!");
	}
}
