package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * An on/off property (ST_OnOff): val is optional and the element alone means on.
 */
public class OnOffValue extends ElementNode{
	/**
	 * Null when val is absent, which by ST_OnOff means on, so readers must treat null as true.
	 */
	public String value;

	@Override
	public void readAttributes(Attributes attrs){
		String va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// Only a present val is stored, in the main namespace; an unqualified val is not seen
		// here.
		if(va!=null){
			this.value=new String(va);
		}
	}

	@Override
	public ElementNode createChild(String name){
		// CT_OnOff is empty, so any child element aborts the parse.
		throw new RuntimeException("Element 'CT_OnOff' sholdn't have child element '"+name+"'!");
	}
}
