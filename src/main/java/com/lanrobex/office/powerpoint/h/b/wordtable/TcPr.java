/*
 * Gathers a table cell's properties. For each of seventeen recognised child names, createChild
 * creates a node of the matching class, assigns it to the field of that name, and returns it so
 * the caller can fill it from the element. Every property is single-valued, so a repeated child
 * replaces the previous one and properties never seen stay null. The tcPrChange child holds a
 * TcPrChange whose own tcPr child is a TcPrInner. TcPrInner accepts the same names except
 * tcPrChange, so revision nesting stops after one level.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TcPr extends ElementNode{
	public CnfStyle cnfStyle;
	/**
	 * The width here and the margins in tcMar both reuse TblWidth, so they share its long-only
	 * parsing of the w attribute.
	 */
	public TblWidth tcW;
	public DecimalNumber gridSpan;
	public HMerge hMerge;
	public VMerge vMerge;
	public TcBorders tcBorders;
	public Shading shd;
	public OnOffValue noWrap;
	public TcMar tcMar;
	public TextDirection textDirection;
	public OnOffValue tcFitText;
	public VerticalJc vAlign;
	public OnOffValue hideMark;
	public TrackChange cellIns;
	public TrackChange cellDel;
	public CellMerge cellMerge;
	public TcPrChange tcPrChange;
	
	public TcPr(){
	}
	
	@Override
	public void readAttributes(Attributes attrs){
	}
	
	@Override
	public ElementNode createChild(String name){
		ElementNode enode;
		boolean succ;
		// enode stays null and succ stays false unless a branch matches. The final check throws
		// for unknown names, so callers never receive null.
		enode=null;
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
		if("cellIns".equals(name)){
			this.cellIns=new TrackChange();
			enode=this.cellIns;
			succ=true;
		}
		if("cellDel".equals(name)){
			this.cellDel=new TrackChange();
			enode=this.cellDel;
			succ=true;
		}
		if("cellMerge".equals(name)){
			this.cellMerge=new CellMerge();
			enode=this.cellMerge;
			succ=true;
		}
		if("tcPrChange".equals(name)){
			this.tcPrChange=new TcPrChange();
			enode=this.tcPrChange;
			succ=true;
		}
		if(!succ){
			throw new RuntimeException("Element 'CT_TcPr' sholdn't have child element '"+name+"'!");
		}
		return enode;
	}
}
