/*
 * Exposes a part's DocumentType, its OfficeDocument and an untyped source object.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.OfficeDocument;

public interface PowerPointDocument {
	
	DocumentType getType();
	
	OfficeDocument getDocument();
	
	Object getSource();
	
}
