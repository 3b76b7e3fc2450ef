/*
 * Holds the attributes of one bookmark-start element, read from a SAX attribute set in the
 * WordprocessingML namespace. The element takes no children, so createChild always throws.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class Bookmark extends ElementNode{
	public BigInteger bookmarkId;
	public String displacedByCustomXml;
	public BigInteger colFirst;
	public BigInteger colLast;
	public String name;
	
	public Bookmark(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
		String va;
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// The id attribute is required here. If it is absent, Long.parseLong(null) throws
		// NumberFormatException, and a value outside the long range fails the same way even though
		// the field is a BigInteger.
		this.bookmarkId=BigInteger.valueOf(Long.parseLong(va));
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
		if(va!=null){
			this.displacedByCustomXml=new String(va);
		}
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst");
		if(va!=null){
			this.colFirst=BigInteger.valueOf(Long.parseLong(va));
		}
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast");
		if(va!=null){
			this.colLast=BigInteger.valueOf(Long.parseLong(va));
		}
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		// Name is also required: a missing name makes new String(null) throw NullPointerException.
		this.name=new String(va);
	}
	
	@Override
	public ElementNode createChild(String name){
		throw new RuntimeException("Element 'CT_Bookmark' sholdn't have child element '"+name+"'!");
	}
}
