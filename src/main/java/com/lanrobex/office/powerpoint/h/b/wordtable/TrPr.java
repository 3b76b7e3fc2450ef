/*
 * Gathers a table row's properties: createChild creates the node for each recognised child name,
 * records it and returns it for the caller to fill. Twelve property kinds are appended to lists,
 * so repeats are all kept in arrival order. ins, del and trPrChange are single fields, where a
 * later element replaces an earlier one. Row attributes are ignored, and unknown children throw
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TrPr extends ElementNode{
	/**
	 * The constructor creates each list empty, and each list receives only nodes of one element
	 * name. Several kinds share a class, for example divId, gridBefore and gridAfter are all
	 * DecimalNumber, so the list is what identifies the property.
	 */
	public List cnfStyleList;
	public List divIdList;
	public List gridBeforeList;
	public List gridAfterList;
	public List wBeforeList;
	public List wAfterList;
	public List cantSplitList;
	public List trHeightList;
	public List tblHeaderList;
	public List tblCellSpacingList;
	public List jcList;
	public List hiddenList;
	public TrackChange ins;
	public TrackChange del;
	public TrPrChange trPrChange;
	
	public TrPr(){
		this.cnfStyleList=new ArrayList();
		this.divIdList=new ArrayList();
		this.gridBeforeList=new ArrayList();
		this.gridAfterList=new ArrayList();
		this.wBeforeList=new ArrayList();
		this.wAfterList=new ArrayList();
		this.cantSplitList=new ArrayList();
		this.trHeightList=new ArrayList();
		this.tblHeaderList=new ArrayList();
		this.tblCellSpacingList=new ArrayList();
		this.jcList=new ArrayList();
		this.hiddenList=new ArrayList();
	}
	
	@Override
	public void readAttributes(Attributes attrs){
	}
	
	@Override
	public ElementNode createChild(String name){
		ElementNode enode=null;
		boolean succ;
		succ=false;
		if("cnfStyle".equals(name)){
			enode=new CnfStyle();
			this.cnfStyleList.add(enode);
			succ=true;
		}
		if("divId".equals(name)){
			enode=new DecimalNumber();
			this.divIdList.add(enode);
			succ=true;
		}
		// For a row holding gridBefore twice, gridBeforeList ends with two DecimalNumber nodes in
		// document order, and nothing here chooses which one applies.
		if("gridBefore".equals(name)){
			enode=new DecimalNumber();
			this.gridBeforeList.add(enode);
			succ=true;
		}
		if("gridAfter".equals(name)){
			enode=new DecimalNumber();
			this.gridAfterList.add(enode);
			succ=true;
		}
		if("wBefore".equals(name)){
			enode=new TblWidth();
			this.wBeforeList.add(enode);
			succ=true;
		}
		if("wAfter".equals(name)){
			enode=new TblWidth();
			this.wAfterList.add(enode);
			succ=true;
		}
		if("cantSplit".equals(name)){
			enode=new OnOffValue();
			this.cantSplitList.add(enode);
			succ=true;
		}
		if("trHeight".equals(name)){
			enode=new TrHeight();
			this.trHeightList.add(enode);
			succ=true;
		}
		if("tblHeader".equals(name)){
			enode=new OnOffValue();
			this.tblHeaderList.add(enode);
			succ=true;
		}
		if("tblCellSpacing".equals(name)){
			enode=new TblWidth();
			this.tblCellSpacingList.add(enode);
			succ=true;
		}
		if("jc".equals(name)){
			enode=new Jc();
			this.jcList.add(enode);
			succ=true;
		}
		if("hidden".equals(name)){
			enode=new OnOffValue();
			this.hiddenList.add(enode);
			succ=true;
		}
		// Unlike the list properties, the insertion and deletion marks are singular, so the last
		// ins or del element wins.
		if("ins".equals(name)){
			this.ins=new TrackChange();
			enode=this.ins;
			succ=true;
		}
		if("del".equals(name)){
			this.del=new TrackChange();
			enode=this.del;
			succ=true;
		}
		if("trPrChange".equals(name)){
			this.trPrChange=new TrPrChange();
			enode=this.trPrChange;
			succ=true;
		}
		if(!succ){
			throw new RuntimeException("Element 'CT_TrPr' sholdn't have child element '"+name+"'!");
		}
		return enode;
	}
}
