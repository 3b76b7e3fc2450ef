/*
 * Builds the node for a content part's non-visual properties. findChild maps each of three child
 * names in the PowerPoint 2010 main namespace to a newly created properties node, stores it in the
 * matching field and returns it so the caller can fill it. Any other name or namespace throws a
 * RuntimeException. createChild delegates to findChild with a null namespace, and the element
 * reads no attributes of its own.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.drawingext.NonVisualInkContentPartProperties;
import com.lanrobex.office.powerpoint.ooxml.elements.presentation.ApplicationNonVisualProps;
import com.lanrobex.office.powerpoint.theme.NonVisualDrawingProps;

import org.xml.sax.Attributes;

public class ContentPartNonVisual extends ElementNode {
	/** Non-Visual Drawing Properties. */
	public NonVisualDrawingProps nonVisualProps;
	/** Non-Visual Content Part Drawing Properties. */
	public NonVisualInkContentPartProperties contentPartProps;
	/** Non-Visual Application Part Drawing Properties. */
	public ApplicationNonVisualProps nonVisualAppProps;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		ElementNode child;
		if ("cNvPr".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			// A repeated child replaces the earlier node, so only the last occurrence of each name
			// is kept.
			this.nonVisualProps = new NonVisualDrawingProps();
			child = this.nonVisualProps;
		} else if ("cNvContentPartPr".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			this.contentPartProps = new NonVisualInkContentPartProperties();
			child = this.contentPartProps;
		} else if ("nvPr".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			this.nonVisualAppProps = new ApplicationNonVisualProps();
			child = this.nonVisualAppProps;
		} else {
			throw new RuntimeException("Element 'CT_ContentPartNonVisual' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
