/*
 * Records a revision of cell properties. readAttributes takes the revision id, the author and an
 * optional date, and the one allowed child, tcPr, is parsed as a TcPrInner holding the earlier
 * property set.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xmlschema.types.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;

public class TcPrChange extends ElementNode{
	public BigInteger changeId;
	public String author;
	public Date date;
	public TcPrInner tcPrOld;
	
	public TcPrChange(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
		String va;
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id and author are required: a missing id throws NumberFormatException and a missing
		// author throws NullPointerException from new String.
		this.changeId=BigInteger.valueOf(Long.parseLong(va));
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		this.author=new String(va);
		va=attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		// When the date attribute is absent, date stays null.
		if(va!=null){
			this.date=DateTimeType.parseDateTime(va);
		}
	}
	
	@Override
	public ElementNode createChild(String name){
		ElementNode enode;
		if("tcPr".equals(name)){
			this.tcPrOld=new TcPrInner();
			enode=this.tcPrOld;
		}else{
			throw new RuntimeException("Element 'CT_TcPrChange' sholdn't have child element '"+name+"'!");
		}
		return enode;
	}
}
