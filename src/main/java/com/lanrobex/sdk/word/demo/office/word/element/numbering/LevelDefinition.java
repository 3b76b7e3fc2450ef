/*
 * Parses one lvl element into a LevelProperties object and hands it to a LevelChangeListener when
 * the element ends. startElement reads and checks ilvl and creates a fresh properties object. Each
 * child handler then writes one property into it. Some do this through a small listener class that
 * reaches this handler via a weak owner reference, and the rest through the methods implemented
 * here for numFmt, lvlJc, pPr and rPr. The same class serves abstractNum and lvlOverride,
 * depending on the listener it is constructed with.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.JustificationHandler;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.JustificationListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.NumFmtElement;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.NumFmtListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ParagraphPropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RunPropsHandler;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RunPropsListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringElement;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleValue;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * A parsing handler for an element of type "lvl".
 */
public class LevelDefinition extends SequenceHandler implements NumFmtListener,
		ParagraphPropertiesListener, RunPropsListener, JustificationListener {

	protected boolean enabled;
	/**
	 * Held weakly, like the parse context. endElement reports to it only when one was given.
	 */
	protected WeakReference<LevelChangeListener> listener;
	protected WeakReference<ParseContext> documentRef;
	protected int ilvl;
	/**
	 * Rebuilt in every startElement, so each lvl element yields a separate object. The child
	 * listeners write into it, so it must exist before any of them runs.
	 */
	protected LevelProperties levelProperties;
	
	public LevelDefinition(LevelChangeListener listener, ParseContext documentRef) {
		super("lvl");
		if (documentRef != null)
			this.documentRef = new WeakReference<ParseContext>(documentRef);
		if (listener != null)
			this.listener = new WeakReference<LevelChangeListener>(listener);
		handlers = new ElementDef[] {
			new ColorAttribute("start",
					new IntegerElement(
							"start",
							new StartListener(this))),
			new ColorAttribute("numFmt",
					new NumFmtElement("numFmt", this)),
			new ColorAttribute("lvlRestart",
					new IntegerElement(
							"lvlRestart",
							new LevelRestartListener(this))),
			new ColorAttribute("pStyle",
					new StringElement(
							"pStyle",
							new PStyleListener(this))),
			new ColorAttribute("isLgl",
					new BooleanElement(
							"isLgl",
							new IsLegalListener(this))),
			new ColorAttribute("suff",
					new StringElement(
							"suff",
							new SuffixListener(this))),
			new ColorAttribute("lvlText",
					new StringElement(
							"lvlText",
							new LevelTextListener(this))),
			new ColorAttribute("lvlPicBulletId", null),
			new ColorAttribute("legacy", null),
			new ColorAttribute("lvlJc",
					new JustificationHandler(this)),
			new ColorAttribute("pPr",
					new ParagraphProperties(this, documentRef)),
			new ColorAttribute("rPr",
					new RunPropsHandler(this, documentRef))
		};
	}

	@Override
	public void setNumFmt(IntProperty numFmtVal) {
		// Receives the value from the NumFmtElement built with this handler and stores it
		// unchanged under 902.
		levelProperties.setProperty(902, numFmtVal);
	}

	@Override
	public void apply(DefaultProperty defaultProperty,
				   BorderProperties borderProperties, ParagraphFormat paragraphFormat) {
		// The properties collected by the pPr child are stored under 909 as a StyleValue that
		// wraps the defaultProperty argument.
		levelProperties.setProperty(909,
					new StyleValue(defaultProperty));
	}

	@Override
	public void onPropsReady(BorderProperties paragraphFormatProperty) {
		// Run properties from the rPr child are stored under 910, wrapped the same way.
		levelProperties.setProperty(910,
					new StyleValue(paragraphFormatProperty));
	}

	@Override
	public void startElement(String qName, Attributes attributes, XmlStreamParser parser) throws XmlParseException {
		super.startElement(qName, attributes, parser);
		String levelIndexAttr = getAttribute(attributes, "ilvl", parser);
		if (levelIndexAttr != null) {
			// Only the first character is read and turned into a digit. For example, ilvl="3"
			// gives 3, while a letter such as "a" gives 49, which the range check rejects.
			int levelIndex = levelIndexAttr.charAt(0) - '0';
			if (levelIndex < 0 || levelIndex >= 9)
				throw new XmlParseException();
			levelProperties = new LevelProperties();
			ilvl = levelIndex;
		}
		else
			throw new XmlParseException();
	}

	@Override
	protected void endElement(XmlStreamParser parser) {
		// When a listener is set, the finished properties and the checked index are passed on.
		// AbstractNumbering stores them in its template, while LevelOverride keeps only the
		// properties.
		if (listener != null)
			listener.get().setLevel(levelProperties, ilvl);
	}

	@Override
	public void setAlignment(IntProperty alignmentVal) {
		levelProperties.setProperty(908, alignmentVal);
	}

}
