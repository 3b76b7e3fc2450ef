/*
 * Handles the root element of the part and rebuilds a theme color mapping from its
 * clrSchemeMapping child. While the element is open, the parse context serves as the parser's
 * listener. At the end the listener is cleared, and the range between the context's position and
 * the value from readByte is recorded as a settings section. Every direct child is skipped after
 * start has looked at it, so nothing deeper is parsed. The referenced context must implement both
 * ParseContext and ParseListener, since docRef is cast to each.
 */
package com.lanrobex.sdk.word.demo.office.word.theme;

import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.docx.element.DataSourceType;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class ColorMappingHandler extends NamedElementHandler{
	protected WeakReference docRef;
	/**
	 * Translates clrSchemeMapping attribute values, such as light1, to the short names stored in
	 * the mapping, such as lt1. The table is built even when no context was given.
	 */
	protected HashMap colorMap;
	
	public ColorMappingHandler(ParseContext context) {
		super("settings");
		if (context != null) {
			this.docRef = new WeakReference (context);
		}
		this.colorMap = new HashMap();
		this.colorMap.put("light1", "lt1");
		this.colorMap.put("dark1", "dk1");
		this.colorMap.put("light2", "lt2");
		this.colorMap.put("dark2", "dk2");
		this.colorMap.put("accent1", "accent1");
		this.colorMap.put("accent2", "accent2");
		this.colorMap.put("accent3", "accent3");
		this.colorMap.put("accent4", "accent4");
		this.colorMap.put("accent5", "accent5");
		this.colorMap.put("accent6", "accent6");
		this.colorMap.put("hyperlink", "hlink");
		this.colorMap.put("followedHyperlink", "folHlink");
	}

	@Override
	public void onEnd(XmlStreamParser parser, String localName)
			throws XmlParseException {
		super.onEnd(parser, localName);
		ParseListener l = (ParseListener) docRef.get();
		try {
			// The listener is cleared first, then onEndElement is reported, and only after that is
			// the section computed. An IOException from any of these steps becomes an
			// XmlParseException.
			parser.clearListener();
			l.onEndElement(localName);
			try {
				// record the byte range covered by this element
				int maxLength = l.readByte();
				// For example, if readByte returns 900 and the position is 300, a section starting
				// at 300 with length 600 is recorded.
				int fileOffset = (int) l.getPosition();
				UnknownData section = new UnknownData(DataSourceType.SETTINGS, fileOffset, maxLength - fileOffset);
				((ParseContext) docRef.get()).addSection(section);
			} catch (IOException e) {
				throw new XmlParseException(e);
			}
		} catch (IOException e2) {
			throw new XmlParseException(e2);
		}
	}

	@Override
	public void start(XmlStreamParser parser, String localName, Attributes attributes) {
		String name = getLocalName(localName, parser);
		ThemeData data = ((ParseContext) docRef.get()).getFontTable();
		// A clrSchemeMapping element is only used when the context already holds theme data. Any
		// other child is just skipped below.
		if (!(data == null || name.compareTo("clrSchemeMapping") != 0)) {
			// A fresh map is built for every clrSchemeMapping element that is processed.
			HashMap _colorMap= new HashMap();
			// Each of the twelve attributes is copied only when it is present and its value is a
			// key of colorMap. For example, bg1="light1" stores bg1 as lt1, while an unknown value
			// such as "light3" or a missing attribute leaves the key out.
			String val = getAttribute(attributes, "bg1", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("bg1", cmVal);
				}
			}
			val = getAttribute(attributes, "t1", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("t1", cmVal);
				}
			}
			val = getAttribute(attributes, "bg2", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("bg2", cmVal);
				}
			}
			val = getAttribute(attributes, "t2", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("t2", cmVal);
				}
			}
			val = getAttribute(attributes, "accent1", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("accent1", cmVal);
				}
			}
			val = getAttribute(attributes, "accent2", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("accent2", cmVal);
				}
			}
			val = getAttribute(attributes, "accent3", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("accent3", cmVal);
				}
			}
			val = getAttribute(attributes, "accent4", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("accent4", cmVal);
				}
			}
			val = getAttribute(attributes, "accent5", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("accent5", cmVal);
				}
			}
			val = getAttribute(attributes, "accent6", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("accent6", cmVal);
				}
			}
			val = getAttribute(attributes, "hyperlink", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("hyperlink", cmVal);
				}
			}
			val = getAttribute(attributes, "followedHyperlink", parser);
			if (val != null) {
				String cmVal = (String) colorMap.get(val);
				if (cmVal != null) {
					_colorMap.put("followedHyperlink", cmVal);
				}
			}
			 // These four keys are always set to fixed names, whatever the attributes read above
			 // contained.
			 _colorMap.put("background1", "lt1");
			 _colorMap.put("background2", "lt2");
			 _colorMap.put("text1", "dk1");
			 _colorMap.put("text2", "dk2");
			 data.setColorMapping(_colorMap);
		}
		// This runs for every child, matched or not, so no child content is parsed further.
		parser.skipSubtree();
	}

	@Override
	public void startElement(String elementName, Attributes atributes, XmlStreamParser parser)
			throws XmlParseException {
		// After the base start, the context becomes the parser's listener and is told about this
		// start element. onEnd clears that listener again.
		super.startElement(elementName, atributes, parser);
		try {
			ParseListener l = (ParseListener) docRef.get();
			parser.setListener(l);
			l.onStartElement(elementName, atributes);
		} catch (IOException e) {
			throw new XmlParseException(e);
		}
	}

}
