/*
 * Reads one relationship entry as a leaf node with four string fields. readAttributes stores
 * TargetMode only when present, while Target, Type and Id are always copied, and createChild
 * rejects any nested element.
 */
package com.lanrobex.office.powerpoint.h.b.relationships;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Relationship extends ElementNode
{
	/**TargetMode?**/
	public String targetMode;
	/**(Target)必选属性详细描述未知**/
	public String target;
	/**(Type)必选属性详细描述未知**/
	public String type;
	/**(Id)必选属性详细描述未知**/
	public String id;


	@Override
	public void readAttributes(Attributes attrs) {
	    // Attributes are looked up by qualified name, not by namespace URI as in Schema.
	    String valueTargetMode = attrs.getValue("TargetMode");
	    if(valueTargetMode != null)
		    this.targetMode = new String(valueTargetMode);
	    // Target, Type and Id must all be present, because new String(null) throws
	    // NullPointerException.
	    String valueTarget = attrs.getValue("Target");
	    this.target = new String(valueTarget);
	    String valueType = attrs.getValue("Type");
	    this.type = new String(valueType);
	    String valueId = attrs.getValue("Id");
	    this.id = new String(valueId);
	}
	
	@Override
	public ElementNode createChild(String localName) {
	    throw new RuntimeException("Element 'CT_Relationship' sholdn't have child element '" + localName + "'!");
	}

}
