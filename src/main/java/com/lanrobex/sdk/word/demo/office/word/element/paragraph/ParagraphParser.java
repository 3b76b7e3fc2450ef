/*
 * Parses a p element and writes the paragraph to the document builder. startElement clears
 * per-paragraph state and installs PPrStartHandler, which sends pPr to a ParagraphProperties
 * parser and all other children through ParagraphChildHandler to handleChild and
 * handleSimpleField. Wrapper elements push an end-state handler that restores the previous state
 * on their closing tag, while runs, bookmarks and comment ranges start child parsers. When pPr
 * ends, apply receives its results, and endElement uses them to close the paragraph.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.EndListener;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.ExpectEnd;
import com.lanrobex.sdk.word.demo.office.xml.ExpectEndWithElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.StateHandler;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ParagraphParser extends StateHandler implements ParagraphPropertiesListener {

	protected WeakReference document;

	protected ParagraphProperties pPrParser;

	/**
	 * End-state handlers are built once in the constructor and pushed each time the matching
	 * wrapper element opens.
	 */
	protected EndListener insHandler;
	protected EndListener delHandler;
	protected EndListener moveToHandler;
	protected EndListener smartTagHandler;
	protected EndListener customXmlHandler;
	protected EndListener sdtContentHandler;
	protected EndListener sdtHandler;
	protected EndListener fieldSimpleEndHandler;
	protected ChildHandler sdtChildHandler;
	protected ParagraphChildHandler childHandler;
	protected HyperlinkEndHandler hyperlinkEndHandler;

	/**
	 * A single run parser is shared by every r child of every paragraph this parser handles.
	 */
	protected RunContentHandler runParser;
	/**
	 * paraProps and styleRef are set only by apply when a pPr ends, and are cleared in
	 * startElement, so a paragraph without pPr leaves both null.
	 */
	protected BorderProperties paraProps;
	protected ParagraphFormat styleRef;

	public ParagraphParser(ParseContext document) {
		super("p");

		this.document = new WeakReference(document);

		this.insHandler = new ExpectEnd(this, "ins");
		this.delHandler = new ExpectEnd(this, "del");
		this.moveToHandler = new ExpectEnd(this, "moveTo");
		this.smartTagHandler = new ExpectEnd(this, "smartTag");
		this.customXmlHandler = new ExpectEnd(this, "customXml");
		this.sdtContentHandler = new ExpectEndWithElement(this, "sdtContent");
		this.sdtHandler = new ExpectEndWithElement(this, "sdt");
		this.fieldSimpleEndHandler = new FieldSimpleEndHandler(this);
		this.sdtChildHandler = new SdtContentHandler(this);
		this.childHandler = new ParagraphChildHandler(this);
		this.hyperlinkEndHandler = new HyperlinkEndHandler(this);
		this.runParser = new RunContentHandler(document);
	}

	/**
	 * The property map goes straight to the builder as pending properties, while the frame
	 * properties and format are kept for endElement.
	 */
	@Override
	public void apply(DefaultProperty paraProps, BorderProperties paraBorder, ParagraphFormat paraProps2) {
		((ParseContext) document.get()).getStyles().setPendingProperty(paraProps);
		this.paraProps = paraBorder;
		this.styleRef = paraProps2;
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlStreamParser parser) throws XmlParseException {
		super.startElement(name, attrs, parser);
		// Reset here so that a properties parser, border set or format from the previous paragraph
		// never carries over into this one.
		this.pPrParser = null;
		this.currentElement = new PPrStartHandler(this);
		paraProps = null;
		styleRef = null;
	}

	@Override
	public void endElement(XmlStreamParser parser) {
		Builder builder = ((ParseContext) document.get()).getStyles();
		// Nothing is written for a paragraph whose mark is hidden
		if (!this.hasVanish()) {
			// The newline is appended first. The optional border properties are handed over before
			// endSection and endParagraph, and a format, when present, is set just before
			// endTable.
			builder.appendText("\n");
			if (paraProps != null) {
				builder.setPendingCell(paraProps);
			}
			builder.endSection();
			builder.endParagraph();
			if (styleRef != null) {
				builder.setPendingSection(styleRef);
				builder.endTable();
			}
		}
	}

	boolean handleChild(XmlStreamParser parser, String name, Attributes attrs) throws XmlParseException {
		// Runs, wrappers and sdt are tried first, and bookmarks and comment ranges only when none
		// of these match. A result of false means neither group recognised the name.
		return !this.handleTrackedChange(parser, name, attrs) ? this.handleBookmarkOrComment(parser, name, attrs) : true;
	}

	protected boolean hasVanish() {
		boolean hasVanish;
		// The paragraph counts as hidden only when paraProps holds key 131 as a true BooleanValue;
		// a missing key, or a paragraph without pPr, counts as visible.
		if (paraProps != null) {
			BooleanValue value = (BooleanValue) paraProps.getProperty(131);
			hasVanish = value == null ? false : value.getValue();
		} else {
			hasVanish = false;
		}
		return hasVanish;
	}

	public boolean handleTrackedChange(XmlStreamParser parser, String name, Attributes attrs) throws XmlParseException {
		boolean wasHandled = true;
		String ns = this.getLocalName(name, parser);
		if (ns.compareTo("r") == 0) {
			this.startChild(this.runParser, parser, name, attrs);
		} else if (ns.compareTo("ins") == 0) {
			// These wrappers push only an end state, unlike sdt, which also pushes
			// SdtContentHandler to filter its children.
			this.pushState(insHandler);
		} else if (ns.compareTo("del") == 0) {
			this.pushState(delHandler);
		} else if (ns.compareTo("moveTo") == 0) {
			this.pushState(moveToHandler);
		} else if (ns.compareTo("smartTag") == 0) {
			this.pushState(smartTagHandler);
		} else if (ns.compareTo("customXml") == 0) {
			this.pushState(customXmlHandler);
		} else if (ns.compareTo("sdt") == 0) {
			// sdt pushes both an end state and SdtContentHandler, so only its sdtContent child is
			// parsed further.
			this.pushState(this.sdtHandler);
			this.pushElement(this.sdtChildHandler);
		} else {
			wasHandled = false;
		}

		return wasHandled;
	}

	void handleHyperlink(XmlStreamParser parser, String name, Attributes attrs) throws XmlParseException {
		this.pushState(this.hyperlinkEndHandler);
		String relPrefix = parser.findNamespaceByIndex(-200).getPrefix();
		// The id attribute name is the prefix of the namespace at index -200 followed directly by
		// id. SAX getValue returns null when the attribute is absent, and the value goes to
		// addPart together with the anchor as read.
		String refId = attrs.getValue(relPrefix + "id");
		String anchor = getAttribute(attrs, "anchor", parser);
		((ParseContext) document.get()).addPart(refId, anchor);
	}

	void handleSimpleField(XmlStreamParser parser, String name, Attributes attrs) throws XmlParseException {
		String localName = this.getLocalName(name, parser);
		if (localName.compareTo("fldSimple") == 0) {
			String instr = getAttribute(attrs, "instr", parser);
			((ParseContext) document.get()).endBody();
			if (instr != null) {
				((ParseContext) document.get()).beginPart(instr);
			}
			((ParseContext) document.get()).startBody();
			this.pushState(this.fieldSimpleEndHandler);
		} else if (localName.compareTo("hyperlink") == 0) {
			this.handleHyperlink(parser, name, attrs);
		} else {
			parser.skipSubtree();
		}
	}

	boolean handleBookmarkOrComment(XmlStreamParser parser, String name, Attributes attrs) throws XmlParseException {
		boolean wasHandled = false;
		String ns = this.getLocalName(name, parser);
		SizeElement child = null;

		// A new element handler is built for each occurrence and bound to the current parse
		// context.
		if (ns.compareTo("bookmarkStart") == 0) {
			child = new BookmarkStartElement((ParseContext) document.get());
			wasHandled = true;
		} else if (ns.compareTo("bookmarkEnd") == 0) {
			child = new BookmarkEndElement((ParseContext) document.get());
			wasHandled = true;
		} else if (ns.compareTo("commentRangeStart") == 0) {
			child = new CommentRangeStartElement((ParseContext) document.get());
			wasHandled = true;
		} else if (ns.compareTo("commentRangeEnd") == 0) {
			child = new CommentRangeEndElement((ParseContext) document.get());
			wasHandled = true;
		}

		if (wasHandled) {
			this.startChild((ElementHandler) child, parser, name, attrs);
		}

		return wasHandled;
	}
}
