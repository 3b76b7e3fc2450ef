/*
 * Reads one schema entry as a leaf node with three optional string fields. readAttributes fills
 * uri, manifestLocation and schemaLocation only when present, leaving absent ones null, and
 * createChild rejects every nested element.
 */
package com.lanrobex.office.powerpoint.format.ooxml.schemalibrary;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Schema extends ElementNode
{
	/**uri?**/
	public String uri;
	/**manifestLocation?**/
	public String manifestLocation;
	/**schemaLocation?**/
	public String schemaLocation;
	

	@Override
	public void readAttributes(Attributes attrs) {
	    // Lookup uses the namespace URI plus local name, so an attribute without that namespace is
	    // not read.
	    String valueUri = attrs.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "uri");
	    if(valueUri != null)
		    this.uri = new String(valueUri);
	    String valueManifestLocation = attrs.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "manifestLocation");
	    if(valueManifestLocation != null)
		    this.manifestLocation = new String(valueManifestLocation);
	    String valueSchemaLocation = attrs.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "schemaLocation");
	    if(valueSchemaLocation != null)
		    this.schemaLocation = new String(valueSchemaLocation);
	}
	
	@Override
	public ElementNode createChild(String localName) {
	    // Any child element stops parsing with an unchecked exception.
	    throw new RuntimeException("Element 'CT_Schema' sholdn't have child element '" + localName + "'!");
	}

}
