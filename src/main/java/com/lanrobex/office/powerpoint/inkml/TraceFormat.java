/*
 * Describes an InkML traceFormat. It reads an optional xml:id, appends each channel child to the
 * channels list in document order, and keeps one intermittentChannels child. Each new Channel is
 * returned so the caller can fill it through Channel.readAttributes.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TraceFormat extends ElementNode {

    public String traceFormatId;

    public IntermittentChannels intermittentChannels;

    /**
     * Starts empty rather than null when the format lists no channels.
     */
    public List channels;
    {
        channels = new ArrayList();
    }

    @Override
    public ElementNode findChild(String space, String localName) {
        if ("channel".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            Channel create = new Channel();
            channels.add(create);
            return create;
        } else if ("intermittentChannels".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            // A second intermittentChannels child replaces the first, so only the last is kept.
            this.intermittentChannels = new IntermittentChannels();
            return this.intermittentChannels;
        }
        throw new RuntimeException("Element 'TraceFormatType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _traceFormatId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_traceFormatId != null) {
            this.traceFormatId = new String(_traceFormatId);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}
