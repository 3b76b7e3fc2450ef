/*
 * Builds the schema-library container: each child named schema becomes a new Schema, appended in
 * document order and returned for the parser to fill.
 */
package com.lanrobex.office.powerpoint.format.ooxml.schemalibrary;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class SchemaLibrary extends ElementNode
{
	/**
	 * Holds only Schema nodes and stays empty when no schema children appear.
	 */
	public List schemas;
	
	public SchemaLibrary()
	{
	    this.schemas = new ArrayList();
	}
	

	@Override
	public void readAttributes(Attributes attrs) {
	
	}
	
	@Override
	public ElementNode createChild(String localName) {
	    if ("schema".equals(localName)) {
	    	Schema schema = new Schema();
			this.schemas.add(schema);
			return schema;
	    }
	    throw new RuntimeException("Element 'CT_SchemaLibrary' sholdn't have child element '" + localName + "'!");
	}

}
