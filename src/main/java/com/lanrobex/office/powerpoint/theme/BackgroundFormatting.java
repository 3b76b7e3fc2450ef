/*
 * Maps each of six fill tags and the two effect tags, 'effectLst' and 'effectDag', to its own
 * field, creating the node, storing it and returning it to the caller. Nothing here limits the
 * element to one fill: each fill tag that appears sets its field, so several can be non-null at
 * once. Unknown tags throw, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BackgroundFormatting extends ElementNode{

	public NoFill noFill;
	public SolidFill solidFill;
	public GradientFill gradFill;
	public BlipFill blipFill;
	public PatternFill pattFill;
	public GroupFill grpFill;
	public EffectList effectList;
	public EffectContainer effectDag;

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated tag replaces the earlier node in its field, so only the last one is kept; a
		// tag that never appears leaves its field null.
		if ("noFill".equals(tagName)) {
			noFill = new NoFill();
			return noFill;
		} else if ("solidFill".equals(tagName)) {
			solidFill = new SolidFill();
			return solidFill;
		} else if ("gradFill".equals(tagName)) {
			gradFill = new GradientFill();
			return gradFill;
		} else if ("blipFill".equals(tagName)) {
			blipFill = new BlipFill();
			return blipFill;
		} else if ("pattFill".equals(tagName)) {
			pattFill = new PatternFill();
			return pattFill;
		} else if ("grpFill".equals(tagName)) {
			grpFill = new GroupFill();
			return grpFill;
		} else if ("effectLst".equals(tagName)) {
			effectList = new EffectList();
			return effectList;
		} else if ("effectDag".equals(tagName)) {
			effectDag = new EffectContainer();
			return effectDag;
		} else {
			throw new RuntimeException("Element 'CT_BackgroundFormatting' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}
