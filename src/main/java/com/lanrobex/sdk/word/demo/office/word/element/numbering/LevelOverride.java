/*
 * Parses one lvlOverride element. It records the level index from ilvl, an optional startOverride
 * value through StartOverrideListener, and the properties of a nested lvl through a
 * LevelDefinition that reports back via setLevel. When the element ends, the gathered level is
 * wrapped and passed to the LevelOverrideListener given at construction.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelPropertyWrapper;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

/**
 * A parsing handler for an element of type "lvlOverride".
 */
public class LevelOverride extends SequenceHandler implements LevelChangeListener {

	protected int ilvl;
	protected LevelProperties levelProperties;
	/**
	 * The value -1 means no usable startOverride was seen.
	 */
	protected int startOverride;
	protected LevelOverrideListener listener;

	public LevelOverride(LevelOverrideListener listener, ParseContext documentRef) {
		super("lvlOverride");
		this.listener = listener;
		handlers = new ElementDef[] {
			new ColorAttribute("startOverride",
					new IntegerElement(
							"startOverride",
							new StartOverrideListener(this))),
			new ColorAttribute("lvl",
					new LevelDefinition(this, documentRef)),
		};
	}

	@Override
	public void setLevel(LevelProperties levelProperties, int levelIndex) {
		// The index sent by the nested lvl is ignored. The index that gets reported is the one
		// read from lvlOverride's own ilvl attribute.
		this.levelProperties = levelProperties;
	}

	@Override
	public void startElement(String qName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
		super.startElement(qName, attributes, parser);
		// Resetting these fields to null and -1 keeps values from an earlier lvlOverride handled
		// by this same instance out of this one.
		levelProperties = null;
		ilvl = -1;
		startOverride = -1;
		String levelIndexAttr = getAttribute(attributes, "ilvl", parser);
		if (levelIndexAttr != null) {
			int levelIndex = levelIndexAttr.charAt(0) - '0';
			if (levelIndex < 0 || levelIndex > 8)
				throw new XmlParseException();
			ilvl = levelIndex;
		}
		else
			throw new XmlParseException();
	}

	@Override
	protected void endElement(XmlStreamParser parser) throws XmlParseException {
		super.endElement(parser);
		// An override is reported only if a nested lvl supplied properties, so one with just a
		// startOverride is dropped. For example, ilvl="1" with startOverride 5 and a lvl child
		// sets 901 to 5 and calls addLevelOverride(wrapper, 1).
		if (listener != null && levelProperties != null && ilvl != -1) {
			if (startOverride != -1)
				levelProperties.setProperty(901, IntProperty.valueOf(startOverride));
			LevelPropertyWrapper wrapper = new LevelPropertyWrapper(levelProperties);
			listener.addLevelOverride(wrapper, ilvl);
		}
	}

}
