/*
 * Declares the children accepted inside blipFill. blip sends its embed id to the owner, and
 * srcRect has no handler. The tile and stretch elements are matched by name through a map whose
 * values are null.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.shape.BlipOwner;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.MapMatcher;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;

import java.util.HashMap;

public class BlipFillElement extends SequenceHandler {
	public BlipFillElement(BlipOwner owner) {
		super(-1002, "blipFill");
		HashMap modeMap = new HashMap();
		modeMap.put("tile", null);
		modeMap.put("stretch", null);

		MapMatcher modeMatcher = new MapMatcher(-1000, modeMap);
		ElementDef srcRect = new GraphicElement("srcRect", null);
		ElementDef blip = new GraphicElement("blip", new BlipElement(owner));
		this.handlers = new ElementDef[] { blip, srcRect, modeMatcher };
	}
}
