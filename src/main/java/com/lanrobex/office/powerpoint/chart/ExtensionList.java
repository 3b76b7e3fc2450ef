/*
 * Collects ext entries in document order. Each one is an ExtensionItem, which accepts any content,
 * so only a non-ext child of the list throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ExtensionList extends ElementNode{
	/*
	 * Reads the CT_ExtensionList element: a list of ext children.
	 */
	public List<ExtensionItem> extensions=new ArrayList<ExtensionItem>();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String localName) {
		// Only the exact local name ext is accepted; the namespace is not checked here.
		if ("ext".equals(localName)){
			ExtensionItem ext=new ExtensionItem();
			extensions.add(ext);
			return ext;
		}
		else
			throw new RuntimeException(
					"Element 'CT_ExtensionList' sholdn't have child element '"
							+ localName + "'!");
	}
}
