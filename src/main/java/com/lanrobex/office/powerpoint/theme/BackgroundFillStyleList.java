/*
 * Gathers fill style children into one list in document order, creating a node of the matching
 * fill class for each of six tags. Any other tag throws, and the element has no attributes.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class BackgroundFillStyleList extends ElementNode{

	/**
	 * Holds the created fill nodes in the order createChild is called; the same fill type may
	 * appear any number of times.
	 */
	public List fillStyles;

	public BackgroundFillStyleList() {
		fillStyles = new ArrayList();
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Each accepted tag appends a new entry instead of replacing one, so two 'solidFill'
		// children followed by a 'noFill' give a list of three in that order.
		ElementNode node;
		if ("noFill".equals(tagName)) {
			node = new NoFill();
			fillStyles.add(node);
		} else if ("solidFill".equals(tagName)) {
			node = new SolidFill();
			fillStyles.add(node);
		} else if ("gradFill".equals(tagName)) {
			node = new GradientFill();
			fillStyles.add(node);
		} else if ("blipFill".equals(tagName)) {
			node = new BlipFill();
			fillStyles.add(node);
		} else if ("pattFill".equals(tagName)) {
			node = new PatternFill();
			fillStyles.add(node);
		} else if ("grpFill".equals(tagName)) {
			node = new GroupFill();
			fillStyles.add(node);
		} else {
			throw new RuntimeException("Element 'CT_BackgroundFillStyleList' sholdn't have child element '" + tagName + "'!");
		}
		return node;
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}
