/*
 * Holds one fraction type value, read from the math-namespace val attribute. The element accepts
 * no children, so findChild always throws.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Fraction Type
 */
public class FractionType extends ElementNode {
    
    public String value;
    
    @Override
    public ElementNode findChild(String nsUri, String localName) {
        throw new RuntimeException("Element 'CT_FType' sholdn't have child element '" + localName + "'!");        
    }

    @Override
    public void readAttributes(Attributes attributes) {
        // getValue looks up val in the math namespace only, so a val attribute in another
        // namespace is not seen; if it is missing, strValue is null and the String constructor
        // then throws.
        String strValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        value = new String(strValue);
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}
