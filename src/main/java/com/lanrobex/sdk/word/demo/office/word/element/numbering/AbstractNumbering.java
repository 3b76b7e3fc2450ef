/*
 * Builds one numbering template from an abstractNum element. startElement creates a fresh
 * ListTemplate and passes it with its abstractNumId to the parse context. Child handlers then fill
 * it: the multiLevelType, styleLink and numStyleLink listeners write template-wide properties
 * through the abstractNum field. Each nested lvl is parsed by a LevelDefinition that reports back
 * through setLevel.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringElement;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelPropertyWrapper;
import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * A parsing handler for an element of type "abstractNum".
 */
public class AbstractNumbering extends SequenceHandler implements LevelChangeListener {

	protected ListTemplate abstractNum;
	protected String nsid;
	protected WeakReference<ParseContext> documentRef;

	public AbstractNumbering(ParseContext documentRef) {
		super("abstractNum");
		if (documentRef != null)
			this.documentRef = new WeakReference<ParseContext>(documentRef);
		handlers = new ElementDef[] {
			new ColorAttribute("nsid", null),
			new ColorAttribute("multiLevelType",
					new StringElement(
							"multiLevelType",
							new MultiLevelTypeListener(this))),
			new ColorAttribute("tmpl", null),
			new ColorAttribute("name", null),
			new ColorAttribute("styleLink",
					new StringElement(
							"styleLink",
							new StyleLinkListener(this))),
			new ColorAttribute("numStyleLink",
					new StringElement(
							"numStyleLink",
							new NumStyleLinkListener(this))),
			new ColorAttribute("lvl",
					new LevelDefinition(this, this.documentRef.get())),
		};
	}

	@Override
	public void setLevel(LevelProperties levelProperties, int level) {
		// Levels run from 0 to 8. LevelDefinition rejects other ilvl values, and this check drops
		// anything from 9 upward. For example, level 2 is stored under
		// ListTemplate.LEVEL_PROPERTY_IDS[2], wrapped so the template holds it as one property.
		if (level < 9)
			abstractNum.setProperty(ListTemplate.LEVEL_PROPERTY_IDS[level],
					new LevelPropertyWrapper(levelProperties));
	}

	@Override
	public void startElement(String qName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
		super.startElement(qName, attributes, parser);
		// A new template per element keeps properties of an earlier abstractNum out of this one.
		// It must exist before any child listener writes to it.
		this.abstractNum = new ListTemplate();
		// The abstractNumId is applied whatever other attributes the element has (Word adds
		// w15:restartNumberingAfterBreak).
		if (attributes.getLength() > 0) {
			String abstractNumIdAttr = getAttribute(attributes, "abstractNumId", parser);
			if (abstractNumIdAttr != null) {
				try {
					Integer templateId = new Integer(abstractNumIdAttr);
					this.documentRef.get().applyRun(abstractNum, templateId);
				}
				catch (NumberFormatException exc) {
					// A non-numeric id such as "x" ends parsing with XmlParseException instead of
					// NumberFormatException.
					throw new XmlParseException();
				}
			}
		}
	}

}
