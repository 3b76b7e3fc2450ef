/*
 * Models box properties of the Office math namespace. findChild maps each recognised child name to
 * a new node (four OnOff flags, one MathBreak and one MathCtrlPr), stores it in its field and
 * returns it for filling. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MathBoxProps extends ElementNode {
	/**
	 * Filled from the child named opEmu, not from a child matching the field name.
	 */
	public OnOff operatorEmulator;
	public OnOff noBreak;
	public OnOff diff;
	public MathBreak brk;
	/**
	 * Filled from the child named aln.
	 */
	public OnOff alignment;
	
	public MathCtrlPr ctrlPr;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;		
		// Several element names differ from their field names, so renaming either side must keep
		// this mapping.
		if ("opEmu".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			operatorEmulator = new OnOff();
			node = operatorEmulator;
		} else if ("noBreak".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			noBreak = new OnOff();
			node = noBreak;
		} else if ("diff".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			diff = new OnOff();
			node = diff;
		} else if ("brk".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			brk = new MathBreak();
			node = brk;
		} else if ("aln".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			alignment = new OnOff();
			node = alignment;
		} else if ("ctrlPr".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			ctrlPr = new MathCtrlPr();
			node = ctrlPr;
		} else{
			// Unknown names throw.
			throw new RuntimeException("Element 'CT_BoxPr' sholdn't have child element '" + localName + "'!");
		}
		return node;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// do nothing
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}
