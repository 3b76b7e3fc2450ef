/*
 * Holds a width and its unit type from a WordprocessingML width element. Both attributes are
 * optional and stay null when absent, and the element accepts no children.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class TblWidth extends ElementNode{
	public BigInteger width;
	public String widthType;
	
	public TblWidth(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
		String va;
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
		if(va!=null){
			// A present w must parse as a long: "5000" gives 5000, while "50%" throws
			// NumberFormatException.
			this.width=BigInteger.valueOf(Long.parseLong(va));
		}
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		if(va!=null){
			this.widthType=new String(va);
		}
	}
	
	@Override
	public ElementNode createChild(String name){
		throw new RuntimeException("Element 'CT_TblWidth' sholdn't have child element '"+name+"'!");
	}
}
