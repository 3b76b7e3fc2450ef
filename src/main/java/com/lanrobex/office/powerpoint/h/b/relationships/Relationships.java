/*
 * Collects relationship entries: each child named Relationship becomes a new Relationship,
 * appended to relationships in document order and returned for filling.
 */
package com.lanrobex.office.powerpoint.h.b.relationships;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Relationships extends ElementNode
{
	public List relationships;
	
	public Relationships()
	{
	    this.relationships = new ArrayList();
	}
	

	@Override
	public void readAttributes(Attributes attrs) {
	
	}
	
	@Override
	public ElementNode createChild(String localName) {
	    // Matching is case-sensitive, so any other spelling throws below.
	    if ("Relationship".equals(localName)) {
	    	Relationship relationship = new Relationship();
			this.relationships.add(relationship);
			return relationship;
	    }
	    throw new RuntimeException("Element 'CT_Relationships' sholdn't have child element '" + localName + "'!");
	}

}
