package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Run text node; space holds xml:space when present.
 */
public class Text extends ElementNode{
	public String space;
	public String value;
	
	public Text(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
		String va;
		// The value is looked up with an empty namespace and empty local name; if that returns
		// null, value is left unset.
		va=attrs.getValue("", "");
		if(va!=null){
			this.value=new String(va);
		}
		va=attrs.getValue("http://www.w3.org/XML/1998/namespace", "space");
		if(va!=null){
			this.space=new String(va);
		}
	}
	
	@Override
	public ElementNode createChild(String name){
		throw new RuntimeException("Element 'CT_Text' sholdn't have child element '"+name+"'!");
	}
}
