/*
 * Records a trigger event's type, onset time and object id, read from attributes;
 * ShowEventRecordList creates one for each triggerEvt child.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TriggerEventRecord extends ElementNode {
	/** Trigger Type. */
	public String triggerType;
	/** Animation Onset Time. */
	public String time;
	/** Trigger Onset Point. */
	public long objectId;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_TriggerEventRecord' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// All three attributes are required and are read in the order type, time, objId; a missing
		// string throws NullPointerException from new String, and a missing objId throws
		// NumberFormatException.
		String st= attrs.getValue("", "type");
		triggerType = new String(st);
		st= attrs.getValue("", "time");
		time = new String(st);
		objectId = Long.parseLong(attrs.getValue("", "objId"));
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
