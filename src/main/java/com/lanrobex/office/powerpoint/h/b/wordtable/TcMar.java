/*
 * Records cell margins as up to four TblWidth nodes, one per side. createChild creates and returns
 * the node for a top, left, bottom or right child and throws for any other name.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TcMar extends ElementNode{
	public TblWidth top;
	public TblWidth left;
	public TblWidth bottom;
	public TblWidth right;
	
	public TcMar(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
	}
	
	@Override
	public ElementNode createChild(String name){
		ElementNode enode;
		boolean succ;
		// A repeated side overwrites the earlier value, and sides never seen stay null.
		enode=null;
		succ=false;
		if("top".equals(name)){
			this.top=new TblWidth();
			enode=this.top;
			succ=true;
		}
		if("left".equals(name)){
			this.left=new TblWidth();
			enode=this.left;
			succ=true;
		}
		if("bottom".equals(name)){
			this.bottom=new TblWidth();
			enode=this.bottom;
			succ=true;
		}
		if("right".equals(name)){
			this.right=new TblWidth();
			enode=this.right;
			succ=true;
		}
		if(!succ){
			throw new RuntimeException("Element 'CT_TcMar' sholdn't have child element '"+name+"'!");
		}
		return enode;
	}
}
