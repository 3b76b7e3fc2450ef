/*
 * Models border-box properties of the Office math namespace. Each recognised child element has its
 * own field: eight OnOff flags for hiding sides and for strike lines, plus one MathCtrlPr.
 * findChild tests the local name against each name in turn, then creates, stores and returns the
 * matching node. Attributes of this element are ignored.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BorderBoxProps extends ElementNode {
	/**
	 * Each flag stays null until its child element appears, so a null field means that child was
	 * never seen.
	 */
	public OnOff hideTop;
	public OnOff hideBot;
	public OnOff hideLeft;
	public OnOff hideRight;
	public OnOff strikeH;
	public OnOff strikeV;
	public OnOff strikeBLTR;
	public OnOff strikeTLBR;
	
	/**
	 * Control properties child, filled the same way as the flags.
	 */
	public MathCtrlPr ctrlPr;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;		
		// Names are tested in a fixed chain and the first match wins; a child that appears twice
		// replaces the earlier object in its field.
		if ("hideTop".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			hideTop = new OnOff();
			node = hideTop;
		} else if ("hideBot".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			hideBot = new OnOff();
			node = hideBot;
		} else if ("hideLeft".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			hideLeft = new OnOff();
			node = hideLeft;
		} else if ("hideRight".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			hideRight = new OnOff();
			node = hideRight;
		} else if ("strikeH".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			strikeH = new OnOff();
			node = strikeH;
		} else if ("strikeV".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			strikeV = new OnOff();
			node = strikeV;
		} else if ("strikeBLTR".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			strikeBLTR = new OnOff();
			node = strikeBLTR;
		} else if ("strikeTLBR".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			strikeTLBR = new OnOff();
			node = strikeTLBR;
		} else if ("ctrlPr".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			ctrlPr = new MathCtrlPr();
			node = ctrlPr;
		} else{
			// Names outside the nine handled above throw.
			throw new RuntimeException("Element 'CT_BorderBoxPr' sholdn't have child element '" + localName + "'!");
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
