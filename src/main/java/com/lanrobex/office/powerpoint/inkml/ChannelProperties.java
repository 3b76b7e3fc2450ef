/*
 * Container for InkML channelProperty elements. It has no attributes of its own and accepts only
 * channelProperty children in the InkML namespace, appending each new ChannelProperty to a list
 * before returning it for the caller to populate.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ChannelProperties extends ElementNode {

    public List channelProperties;
    {
        channelProperties = new ArrayList();
    }

    @Override
    public ElementNode findChild(String space, String localName) {
        if ("channelProperty".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            ChannelProperty create = new ChannelProperty();
            channelProperties.add(create);
            return create;
        }
        throw new RuntimeException("Element 'ChannelPropertiesType' sholdn't have child element '" + localName + "'!");
    }

    /**
     * Empty, so any attributes on this element are ignored.
     */
    @Override
    public void readAttributes(Attributes attributes) {

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}
