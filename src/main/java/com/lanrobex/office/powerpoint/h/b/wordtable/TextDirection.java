/*
 * Keeps the val attribute of a text-direction element, as held by TcPr. val is required, since new
 * String(null) throws NullPointerException, and children are rejected with RuntimeException.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TextDirection extends ElementNode{
	public String value;
	
	public TextDirection(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
		String va;
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.value=new String(va);
	}
	
	@Override
	public ElementNode createChild(String name){
		throw new RuntimeException("Element 'CT_TextDirection' sholdn't have child element '"+name+"'!");
	}
}
