/*
 * Collects up to eight border sides of a table cell. createChild creates a BorderSide for each
 * recognised side name, stores it in the field of that name and returns it for filling. Sides that
 * never appear stay null, and the element has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TcBorders extends ElementNode{
	public BorderSide top;
	public BorderSide left;
	public BorderSide bottom;
	public BorderSide right;
	public BorderSide insideH;
	public BorderSide insideV;
	public BorderSide tl2br;
	public BorderSide tr2bl;
	
	public TcBorders(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
	}
	
	@Override
	public ElementNode createChild(String name){
		ElementNode enode;
		boolean succ;
		// Each side is a single field, so a repeated side element replaces the earlier BorderSide.
		// An unrecognised name throws RuntimeException instead of returning null.
		enode=null;
		succ=false;
		if("top".equals(name)){
			this.top=new BorderSide();
			enode=this.top;
			succ=true;
		}
		if("left".equals(name)){
			this.left=new BorderSide();
			enode=this.left;
			succ=true;
		}
		if("bottom".equals(name)){
			this.bottom=new BorderSide();
			enode=this.bottom;
			succ=true;
		}
		if("right".equals(name)){
			this.right=new BorderSide();
			enode=this.right;
			succ=true;
		}
		if("insideH".equals(name)){
			this.insideH=new BorderSide();
			enode=this.insideH;
			succ=true;
		}
		if("insideV".equals(name)){
			this.insideV=new BorderSide();
			enode=this.insideV;
			succ=true;
		}
		if("tl2br".equals(name)){
			this.tl2br=new BorderSide();
			enode=this.tl2br;
			succ=true;
		}
		if("tr2bl".equals(name)){
			this.tr2bl=new BorderSide();
			enode=this.tr2bl;
			succ=true;
		}
		if(!succ){
			throw new RuntimeException("Element 'CT_TcBorders' sholdn't have child element '"+name+"'!");
		}
		return enode;
	}
}
