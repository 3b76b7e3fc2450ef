/*
 * Models an InkML ink source. readAttributes fills the identifying strings, and findChild creates
 * a node for each child element. Children that occur once are kept in their own fields, so a
 * second traceFormat, sampleRate, latency, activeArea or channelProperties replaces the first.
 * sourceProperty children accumulate in a list instead. Unknown children, or known names in
 * another namespace, throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node of the InkML inkSource element; the xml:id attribute is required, the others optional.
 **/
public class InkSource extends ElementNode {
	/**
	 * Taken from xml:id in the XML namespace, not from a plain id attribute.
	 */
	public String sourceId; // xml:id
	public String manufacturer;
	public String model;
	public String serialNo;
	public String specificationRef;
	public String description;
	public TraceFormat traceFormat;
	public SampleRate sampleRate;
	public Latency latency;
	public ActiveArea activeArea;
	public ChannelProperties channelProperties;
	/**
	 * Keeps every sourceProperty in document order, duplicates included.
	 */
	public List sourceProperties = new ArrayList();

	@Override
	public ElementNode findChild(String ns, String name) {
		ElementNode result;
		if (("traceFormat").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			// Overwrites any earlier traceFormat, and the parser then fills the returned node.
			traceFormat = new TraceFormat();
			result = traceFormat;
		} else if (("sampleRate").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			sampleRate = new SampleRate();
			result = sampleRate;
		} else if (("latency").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			latency = new Latency();
			result = latency;
		} else if (("activeArea").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			activeArea = new ActiveArea();
			result = activeArea;
		} else if (("sourceProperty").equals(name)
				&& nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new SourceProperty();
			this.sourceProperties.add(result);
		} else if (("channelProperties").equals(name)
				&& nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			channelProperties = new ChannelProperties();
			result = channelProperties;
		} else {
			throw new RuntimeException("Element 'InkSourceType' sholdn't have child element '"
					+ name + "'!");
		}

		return result;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// This is read first and without a null check, so a missing xml:id makes new String throw
		// NullPointerException before any optional attribute is read.
		String tmpvar = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		this.sourceId = new String(tmpvar);

		// Each optional attribute leaves its field null when absent and keeps an earlier value
		// only if the attribute is missing.
		tmpvar = attributes.getValue("", "manufacturer");
		if (tmpvar != null)
			this.manufacturer = new String(tmpvar);
		tmpvar = attributes.getValue("", "model");
		if (tmpvar != null)
			this.model = new String(tmpvar);
		tmpvar = attributes.getValue("", "serialNo");
		if (tmpvar != null)
			this.serialNo = new String(tmpvar);
		tmpvar = attributes.getValue("", "specificationRef");
		if (tmpvar != null)
			this.specificationRef = new String(tmpvar);
		tmpvar = attributes.getValue("", "description");
		if (tmpvar != null)
			this.description = new String(tmpvar);
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}
