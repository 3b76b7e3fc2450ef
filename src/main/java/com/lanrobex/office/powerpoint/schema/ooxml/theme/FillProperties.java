package com.lanrobex.office.powerpoint.schema.ooxml.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.theme.BlipFill;
import com.lanrobex.office.powerpoint.theme.GradientFill;
import com.lanrobex.office.powerpoint.theme.GroupFill;
import com.lanrobex.office.powerpoint.theme.NoFill;
import com.lanrobex.office.powerpoint.theme.PatternFill;
import com.lanrobex.office.powerpoint.theme.SolidFill;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * An element holding one fill choice (noFill, solidFill, gradFill, blipFill, pattFill, grpFill);
 * the fill that was read is set and the others stay null. Its other children are kept in others.
 */
public class FillProperties extends ElementNode {
	private static final long serialVersionUID = 1L;

	public NoFill noFill;
	public SolidFill solidFill;
	public GradientFill gradientFill;
	public BlipFill blipFill;
	public PatternFill patternFill;
	public GroupFill groupFill;
	/**
	 * The non-fill children, in the order read.
	 */
	public List others = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	/**
	 * The fill node for a fill tag, or null for any other tag.
	 */
	protected ElementNode createFill(String tagName) {
		// A second fill tag sets its own field too; nothing clears one that was set earlier.
		if ("noFill".equals(tagName)) {
			noFill = new NoFill();
			return noFill;
		} else if ("solidFill".equals(tagName)) {
			solidFill = new SolidFill();
			return solidFill;
		} else if ("gradFill".equals(tagName)) {
			gradientFill = new GradientFill();
			return gradientFill;
		} else if ("blipFill".equals(tagName)) {
			blipFill = new BlipFill();
			return blipFill;
		} else if ("pattFill".equals(tagName)) {
			patternFill = new PatternFill();
			return patternFill;
		} else if ("grpFill".equals(tagName)) {
			groupFill = new GroupFill();
			return groupFill;
		}
		// Null tells createChild to keep the tag in others; subclasses can rely on the same
		// signal.
		return null;
	}

	@Override
	public ElementNode createChild(String tagName) {
		ElementNode node = createFill(tagName);
		if (node == null) {
			// Unknown children are kept as generic nodes rather than rejected, unlike in
			// BlipFillProperties.
			node = new GenericElement();
			others.add(node);
		}
		return node;
	}
}
