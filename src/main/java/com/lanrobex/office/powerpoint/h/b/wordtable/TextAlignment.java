/*
 * Stores the required val attribute of a text-alignment element as a string. A missing val throws
 * NullPointerException from new String, and any child element throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TextAlignment extends ElementNode{
	public String value;
	
	public TextAlignment(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
		String va;
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.value=new String(va);
	}
	
	@Override
	public ElementNode createChild(String name){
		throw new RuntimeException("Element 'CT_TextAlignment' sholdn't have child element '"+name+"'!");
	}
}
