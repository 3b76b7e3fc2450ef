/*
 * Reads a num element of the numbering part into a ListTemplate. startElement creates a new
 * template and registers it with the ParseContext under its numId straight away. The abstractNumId
 * child then sets property 800 on it, and each lvlOverride child stores its level's properties.
 * Both children write through the num field, so they always fill in the num whose start tag came
 * last. The context is held only through a WeakReference.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelPropertyWrapper;
import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * A parsing handler for an element of type "num": the list that paragraphs name by numId, with
 * its abstractNum (800) and the levels its lvlOverride elements replace.
 */
public class Numbering extends SequenceHandler implements IntegerElementListener, LevelOverrideListener {

	protected ListTemplate num;
	protected WeakReference<ParseContext> documentRef;

	public Numbering(ParseContext documentRef) {
		super("num");
		this.documentRef = new WeakReference<ParseContext>(documentRef);
		handlers = new ElementDef[] {
			new ColorAttribute("abstractNumId",
					new IntegerElement("abstractNumId", this)),
			new ColorAttribute("lvlOverride",
					new LevelOverride(this, documentRef)),
		};
	}

	@Override
	public void onValue(IntegerValue abstractNumId) {
		// lookupIndex finds only abstractNums already registered. An abstractNumId with no earlier
		// abstractNum therefore stores -1.
		num.setProperty(800, IntProperty.valueOf(documentRef.get().lookupIndex((Integer) abstractNumId.getValue())));
	}

	@Override
	public void addLevelOverride(LevelPropertyWrapper levelProperties, int levelIndex) {
		// The property id comes from LEVEL_PROPERTY_IDS at levelIndex; an index outside that array
		// throws.
		num.setProperty(ListTemplate.LEVEL_PROPERTY_IDS[levelIndex], levelProperties);
	}

	@Override
	public void startElement(String qName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
		super.startElement(qName, attributes, parser);
		// As for abstractNum, the list is registered at once and its children fill it in.
		this.num = new ListTemplate();
		try {
			// A numId that is not a decimal int makes parseInt throw NumberFormatException, which
			// is reported as XmlParseException.
			documentRef.get().removeRun(num, Integer.parseInt(getAttribute(attributes, "numId", parser)));
		}
		catch (NumberFormatException exc) {
			throw new XmlParseException();
		}
	}

}
