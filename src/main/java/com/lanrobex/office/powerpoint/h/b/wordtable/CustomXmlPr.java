package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * This element specifies the attached custom XML properties which are mapped to a custom XML element in an external
 * XML data part. The custom XML properties describe header and footer properties and attached XML attributes.
 */
public class CustomXmlPr extends ElementNode {
    /**
     * This element specifies the placeholder name that is used by the following WordprocessingML elements instead of
     * the xPath query result text value normally used.
     */
    public StringValue placeholder;
    /**
     * This element specifies the attribute name and value of an attribute which is associated with the custom XML
     * element the parent custom XML markup maps to.
     */
    public List attributes;

    /**
     * Holds an optional placeholder and any number of attr entries.
     */
    public CustomXmlPr() {
        // The list starts empty so callers can iterate it without a null check.
        this.attributes = new ArrayList();
    }


    @Override
    public void readAttributes(Attributes attrs) {

    }

    @Override
    public ElementNode createChild(String localName) {
        ElementNode chendNode;

        // A repeated placeholder replaces the earlier one, so the last one wins. attr entries
        // accumulate in document order, and duplicates are kept.
        if ("placeholder".equals(localName)) {
            this.placeholder = new StringValue();
            chendNode = this.placeholder;
            return chendNode;
        } else if ("attr".equals(localName)) {
            CustomXmlAttr customXmlAttr = new CustomXmlAttr();
            this.attributes.add(customXmlAttr);
            chendNode = customXmlAttr;
            return chendNode;
        }
        // Unknown children throw rather than being skipped.
        throw new RuntimeException("Element 'CT_CustomXmlPr' sholdn't have child element '" + localName + "'!");
    }

}
