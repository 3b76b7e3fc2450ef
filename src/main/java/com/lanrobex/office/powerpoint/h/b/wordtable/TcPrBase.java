/*
 * Parses cell properties into single fields and accepts thirteen child names. These are the same
 * formatting names as TcPr without cellIns, cellDel, cellMerge or tcPrChange, so any of those four
 * throws RuntimeException here. createChild creates the node for a recognised name, stores it in
 * the matching field and returns it, and a repeated name replaces the earlier node.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TcPrBase extends ElementNode{
	public CnfStyle cnfStyle;
	public TblWidth tcW;
	public DecimalNumber gridSpan;
	public HMerge hMerge;
	public VMerge vMerge;
	public TcBorders tcBorders;
	public Shading shd;
	/**
	 * noWrap, tcFitText and hideMark all use OnOffValue, so only the field a node is stored in
	 * says which flag it stands for.
	 */
	public OnOffValue noWrap;
	public TcMar tcMar;
	public TextDirection textDirection;
	public OnOffValue tcFitText;
	public VerticalJc vAlign;
	public OnOffValue hideMark;
	
	public TcPrBase(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
	}
	
	@Override
	public ElementNode createChild(String name){
		ElementNode enode;
		boolean succ;
		enode=null;
		// At most one branch can match because the compared names all differ. If none does, succ
		// stays false and the element name is reported in the exception.
		succ=false;
		if("cnfStyle".equals(name)){
			this.cnfStyle=new CnfStyle();
			enode=this.cnfStyle;
			succ=true;
		}
		if("tcW".equals(name)){
			this.tcW=new TblWidth();
			enode=this.tcW;
			succ=true;
		}
		if("gridSpan".equals(name)){
			this.gridSpan=new DecimalNumber();
			enode=this.gridSpan;
			succ=true;
		}
		if("hMerge".equals(name)){
			this.hMerge=new HMerge();
			enode=this.hMerge;
			succ=true;
		}
		if("vMerge".equals(name)){
			this.vMerge=new VMerge();
			enode=this.vMerge;
			succ=true;
		}
		if("tcBorders".equals(name)){
			this.tcBorders=new TcBorders();
			enode=this.tcBorders;
			succ=true;
		}
		if("shd".equals(name)){
			this.shd=new Shading();
			enode=this.shd;
			succ=true;
		}
		if("noWrap".equals(name)){
			this.noWrap=new OnOffValue();
			enode=this.noWrap;
			succ=true;
		}
		if("tcMar".equals(name)){
			this.tcMar=new TcMar();
			enode=this.tcMar;
			succ=true;
		}
		if("textDirection".equals(name)){
			this.textDirection=new TextDirection();
			enode=this.textDirection;
			succ=true;
		}
		if("tcFitText".equals(name)){
			this.tcFitText=new OnOffValue();
			enode=this.tcFitText;
			succ=true;
		}
		if("vAlign".equals(name)){
			this.vAlign=new VerticalJc();
			enode=this.vAlign;
			succ=true;
		}
		if("hideMark".equals(name)){
			this.hideMark=new OnOffValue();
			enode=this.hideMark;
			succ=true;
		}
		if(!succ){
			throw new RuntimeException("Element 'CT_TcPrBase' sholdn't have child element '"+name+"'!");
		}
		return enode;
	}
}
