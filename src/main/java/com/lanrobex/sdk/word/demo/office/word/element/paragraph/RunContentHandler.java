/*
 * Turns an r element into sections of a Builder taken from the ParseContext. Text accumulates in
 * an open section, which is closed with the run's properties. Breaks, separators, note marks,
 * symbols and drawings each get a section of their own, holding a copy of those properties plus
 * extra entries. The rPr child goes to a RunPropsHandler, which reports back through onPropsReady,
 * and other children go to handlers looked up by local name, which call back into the append and
 * insert methods. A note reference with children is deferred until the next characters arrive.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.docx.element.drawing.DrawingHandler;
import com.lanrobex.sdk.word.demo.office.word.docx.element.simple.ActionElementHandler;
import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.SizeData;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;

import java.lang.ref.WeakReference;
import java.nio.CharBuffer;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class RunContentHandler extends NamedElementHandler
					implements RunPropsListener, RunListener {


	/**
	 * Weak link to the ParseContext; every lookup and the writer come through it.
	 */
	protected WeakReference docRef;
	/**
	 * Built on the first run and reused for later runs; keys are child local names.
	 */
	protected HashMap childHandlers;
	protected Builder writer;

	protected boolean hasChildContent;
	/**
	 * pendingFlag, pendingAttrId and pendingValue hold a deferred note reference from writeOrDefer
	 * until appendChars or a named symbol attaches it.
	 */
	protected boolean pendingFlag;
	protected int pendingAttrId;
	protected int pendingValue;
	protected RunPropsHandler rPrHandler;

	/**
	 * Characters appended since the last closed section; a positive count makes flushPending close
	 * that section.
	 */
	protected int charCount;
	/**
	 * Properties from rPr, or null before it is read; cleared at each run's end so the next run
	 * starts without them.
	 */
	protected BorderProperties runProps;
	protected char charBuf[];


	public RunContentHandler(ParseContext doc) {

		super("r");

		if (doc != null) {
			this.docRef = new WeakReference(doc);
			this.rPrHandler = new RunPropsHandler(this, doc);

			this.charBuf = new char [20];
		}
	}

	/**
	 * Closes the open text section with the run properties only when it holds characters. For
	 * example, "ab" gives a count of 2, which triggers endSection and resets the count to 0, so
	 * special items never leave an empty section behind.
	 */
	private void flushPending() {
		if (this.charCount > 0) {
			if (this.runProps != null) {
				this.writer.setPendingCell(this.runProps);
			}

			this.writer.endSection();
			this.charCount = 0;
		}
	}

	@Override
	public void start(XmlStreamParser parser, String qName, Attributes attributes) throws XmlParseException
	{
		String localName;

		localName = this.getLocalName(qName, parser);
		if (localName.compareTo("rPr") == 0) {
			this.startChild(this.rPrHandler, parser, qName, attributes);
		}
		else {
			this.hasChildContent = true;
			this.startContentElement(parser, qName, attributes);
		}
	}

	@Override
	public void onPropsReady(BorderProperties rProps) {
		this.runProps = rProps;
	}

	@Override
	public void openPart(String name) {
		// Earlier text is closed first; the context skips and begins the named element only if it
		// lacks that part.
		this.flushPending();
		if (!((ParseContext) this.docRef.get()).hasPart(name)) {
			((ParseContext) this.docRef.get()).skipElement(name);
			((ParseContext) this.docRef.get()).beginElement(name);
		}
	}

	@Override
	public void appendSymbol(String name, int ch) {

		// Without a font name the symbol is ordinary text: it counts toward charCount and may
		// consume a deferred reference.
		if (name == null) {

			charBuf[0] = (char) (ch);
			appendChars(charBuf, 0, 1);

		} else {

			BorderProperties style;

			// The value from countOf is stored under both property ids 100 and 103 of a copy of
			// the run properties.
			int ftAttr = ((ParseContext) this.docRef.get()).countOf(name);
			if (this.runProps != null) {
				style = (BorderProperties) this.runProps.copy();
			}
			else {
				style = new BorderProperties();
			}

			style.setProperty(100, IntProperty.valueOf(ftAttr));
			style.setProperty(103, IntProperty.valueOf(ftAttr));
			// Closes earlier text with the plain run properties before the symbol's own styled
			// section opens.
			this.flushPending();
			if (this.pendingFlag) {
				this.pendingFlag = false;
				style.setProperty(this.pendingAttrId,
						IntProperty.valueOf(this.pendingValue));
			}

			this.writer.setPendingCell(style);

			charBuf[0] = (char) (ch);
			CharBuffer cc = CharBuffer.wrap(charBuf, 0, 1);
			this.writer.appendText(cc);
			this.writer.endSection();
		}
	}

	@Override
	public void addSizedDrawing(String name, int i, int j, UnknownData data) throws XmlParseException {
		if (this.pendingFlag) {
			return;
		}
		insertDrawing(name, i, j, false, 0, data);
	}

	@Override
	public void insertDrawing(String name, int i, int j, boolean inline, int level,
			UnknownData data) throws XmlParseException {

		// Drawings are dropped while a note reference is deferred.
		if (this.pendingFlag) {
			return;
		}

		this.flushPending();

		// With no run properties, the drawing is written with otherwise empty properties.
		{
			BorderProperties drawingProps = null;

			drawingProps = new BorderProperties();
			if (this.runProps != null) {
				drawingProps = (BorderProperties) runProps.copy();
			}
			// Property 121 holds the index the context finds for the name; 122 holds the size,
			// only when both dimensions are non-negative; 1 holds the data when given.
			drawingProps.setProperty(121, IntProperty.valueOf(
				((ParseContext) this.docRef.get()).findIndex(name)));

			if (i >= 0 && j >= 0) {
				drawingProps.setProperty(122, new SizeData(
							i, j));
			}

			if (data != null) {
				drawingProps.setProperty(1, data);
			}

			// The marker string, then the properties, then endSection; afterwards the context pops
			// the given level, which the other drawing entry points pass as 0.
			this.writer.appendText("\ue005");
			this.writer.setPendingCell(drawingProps);
			this.writer.endSection();

			((ParseContext) this.docRef.get()).popLevel(level);
		}

	}

	@Override
	public void addDrawing(String name, UnknownData data) throws XmlParseException {
		if (this.pendingFlag) {
			return;
		}
		insertDrawing(name, -1, -1, false, 0, data);
	}

	@Override
	public void startElement(String namespace, Attributes attributes,
					XmlStreamParser parser) throws XmlParseException {
		super.startElement(namespace, attributes, parser);

		// Per-run state is reset here because one handler instance is reused for later runs.
		this.hasChildContent = false;
		this.charCount = 0;

    	if (this.childHandlers == null) {
    		this.initHandlers();
    	}

    	this.writer = ((ParseContext) this.docRef.get()).getStyles();
	}

	@Override
	public void addFootnoteReference(String id, boolean hasChildren) {
		// Footnote references use getIndexOf and property 124; a result of -1 writes nothing.
		this.writeOrDefer(((ParseContext) this.docRef.get()).getIndexOf(id),
								124, "\ue003", hasChildren);
	}


	@Override
	public void appendChars(char[] ch, int offset, int len) {
		this.charCount += len;
		CharBuffer cc = CharBuffer.wrap(ch, offset, len);

		this.writer.appendText(cc);

		// The first characters after a deferred reference close their section at once with its
		// value, e.g. the text "1" after value 3 under id 124. With no run properties, the
		// deferred value is discarded and the text stays open.
		if (this.pendingFlag) {
			this.pendingFlag = false;

			if (this.runProps != null) {
				BorderProperties style = null;

				style = new BorderProperties();
				style = (BorderProperties) this.runProps.copy();
				style.setProperty(this.pendingAttrId,
						IntProperty.valueOf(this.pendingValue));

				this.writer.setPendingCell(style);
				this.writer.endSection();
				this.charCount = 0;
			}
		}
	}

	@Override
	protected void endElement(XmlStreamParser parser) throws XmlParseException {

		super.endElement(parser);

		this.flushPending();
		this.runProps = null;
	}


	public void startContentElement(XmlStreamParser parser, String qName, Attributes attributes) throws XmlParseException
	{
		String localName;
		ElementHandler elemParser;

		localName = this.getLocalName(qName, parser);
		elemParser = (ElementHandler) this.childHandlers.get(localName);

		if (elemParser != null) {
			this.startChild(elemParser, parser, qName, attributes);
		}
		else {
			parser.skipSubtree();
		}

	}

	/**
	 * Flushes earlier text, then writes the marker as its own section with a copy of the run
	 * properties and property 126 set to true.
	 */
	protected void writeSpecial(String name) {
		BorderProperties style = null;

		if (this.runProps != null) {
			style = (BorderProperties) this.runProps.copy();
		}
		else {
			style = new BorderProperties();
		}

		style.setProperty(126,
				BooleanValue.TRUE);

		this.flushPending();
		this.writer.setPendingCell(style);
		this.writer.appendText(name);
		this.writer.endSection();
	}

	@Override
	public void addEndnoteReference(String name, boolean hasChildren) {
		// Endnote references use getCode and property 125.
		this.writeOrDefer(((ParseContext) this.docRef.get()).getCode(name),
								125, "\ue004", hasChildren);

	}

	/**
	 * Each handler gets this run handler for its callbacks, except fldChar and instrText, which
	 * get the context; object, pict and drawing also get the context as a ParseListener.
	 */
	protected void initHandlers() {
		this.childHandlers = new HashMap();

		this.childHandlers.put("br",
							new BreakElement(this));
		this.childHandlers.put("t",
							new TextContentHandler(this));

		this.childHandlers.put("noBreakHyphen",
							new ActionElementHandler(
								"noBreakHyphen",
								new NoBreakHyphenAction(this)));
		this.childHandlers.put("softHyphen",
							new ActionElementHandler(
								"softHyphen",
								new SoftHyphenAction(this)));
		this.childHandlers.put("separator",
							new ActionElementHandler(
								"separator",
								new SeparatorAction(this)));
		this.childHandlers.put("continuationSeparator",
							new ActionElementHandler(
								"continuationSeparator",
								new ContinuationSeparatorAction(this)));

		this.childHandlers.put("footnoteReference",
							new FootnoteReferenceElement(this));
		this.childHandlers.put("endnoteReference",
							new EndnoteReferenceElement(this));
		this.childHandlers.put("commentReference",
							new CommentReferenceElement(this));

		this.childHandlers.put("footnoteRef",
								new EndnoteRefMarkElement(this));
		this.childHandlers.put("endnoteRef",
								new EndnoteRefElement(this));
		this.childHandlers.put("annotationRef",
								new AnnotationRefElement(this));

		this.childHandlers.put("sym",
								new SymbolProperties(this));
		this.childHandlers.put("tab",
								new TabElement(this));

		this.childHandlers.put("object",
								new ObjectElement(this,
									(ParseListener) this.docRef.get()));
		this.childHandlers.put("pict",
								new PictParser(this,
									(ParseListener) this.docRef.get()));


		this.childHandlers.put("fldChar",
								new FieldCharElement(
									(ParseContext) this.docRef.get()));
		this.childHandlers.put("instrText",
								new InstrTextElement(
									(ParseContext) this.docRef.get()));

		this.childHandlers.put("drawing",
								new DrawingHandler(
									this,
									(ParseListener) this.docRef.get()));
	}

	@Override
	public void appendAnnotationRefMark() {
		if (this.pendingFlag) {
			return;
		}

		this.writeSpecial("\ue00a");
	}

	@Override
	public void appendPageBreak() {
		if (this.pendingFlag) {
			return;
		}

		this.writeSpecial("\ue001");
	}

	@Override
	public void appendEndnoteRefMark() {
		if (this.pendingFlag) {
			return;
		}

		this.writeSpecial("\ue007");
	}

	@Override
	public void appendFootnoteRefMark() {

		if (this.pendingFlag) {
			return;
		}

		this.writeSpecial("\ue006");
	}

	@Override
	public void appendLineBreak() {
		if (this.pendingFlag) {
			return;
		}
		this.writeSpecial("\ue000");
	}

	@Override
	public void appendTab() {
		if (this.pendingFlag) {
			return;
		}

		// A tab joins the open text section instead of getting one of its own.
		this.writer.appendText("\t");
		++ this.charCount;
	}

	@Override
	public void appendColumnBreak() {
		if (this.pendingFlag) {
			return;
		}
		this.writeSpecial("\ue002");
	}

	// Writes the marker run now, or keeps the value until the next characters arrive.
	private void writeOrDefer(final int value, final int attrId, final String name, final boolean hasChildren){
		// A -1 value means nothing is written; while a reference is already deferred, later ones
		// are ignored.
		if (this.pendingFlag || value == -1) {
			return;
		}

		this.flushPending();

		// Without children the marker is written at once with its value; otherwise the value waits
		// for the next characters appended.
		if (!hasChildren) {

			BorderProperties style = null;
			if (this.runProps != null) {
				style = (BorderProperties) this.runProps.copy();
			}
			else {
				style = new BorderProperties();
			}

			this.writer.appendText(name);
			style.setProperty(attrId, IntProperty.valueOf(value));
			this.writer.setPendingCell(style);
			this.writer.endSection();
		}
		else {
			this.pendingFlag = true;
			this.pendingValue = value;
			this.pendingAttrId = attrId;
		}

	}
}
