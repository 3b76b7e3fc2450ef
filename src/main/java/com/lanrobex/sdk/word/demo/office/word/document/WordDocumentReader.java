/*
 * Loads a binary Word document into a layout Document. checkEncryption reads the file information
 * block (docInfo) from the word document stream. parse then reads the formatting, note, bookmark
 * and list tables from the table stream and runs text passes. Each pass points builder at one view
 * of the document and calls processRange over a character range whose start is the sum of the
 * lengths of the text parts before it. processRange reads characters through textScanner, batches
 * plain text in charBuffer and turns control characters into marked runs. It also notifies
 * RunBuffer listeners, whose clear callbacks fill the id maps that later passes read, so the pass
 * order in parse matters.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.office.error.UnsupportedFormatException;
import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentLoadListener;
import com.lanrobex.sdk.word.demo.office.word.layout.PropertyAppender;
import com.lanrobex.sdk.word.demo.office.word.properties.Attribute;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.model.properties.HeaderFooterProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.model.properties.RangeProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.SizeData;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.TextProps;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;
import com.lanrobex.sdk.word.demo.office.word.docx.element.DataSourceType;
import com.lanrobex.sdk.word.demo.office.word.model.properties.ValueProperties;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.loader.BaseDocumentLoader;
import com.lanrobex.sdk.word.demo.office.word.loader.LoadException;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ValueArrayRecord;
import com.lanrobex.sdk.word.demo.office.word.binary.property.CharProperties;
import com.lanrobex.sdk.word.demo.office.word.binary.property.DocFib;
import com.lanrobex.sdk.word.demo.office.word.binary.property.FontTableReader;
import com.lanrobex.sdk.word.demo.office.word.binary.property.EntryPlex;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ClientData;
import com.lanrobex.sdk.word.demo.office.word.binary.property.FontTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.IntIndexTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ListTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.MappedRangeTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ObjectRecord;
import com.lanrobex.sdk.word.demo.office.word.binary.property.OffsetTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PieceTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PlexEntry;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PositionEntry;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ShapeAnchorPlex;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ShortPlex;
import com.lanrobex.sdk.word.demo.office.word.binary.property.SprmParser;
import com.lanrobex.sdk.word.demo.office.word.binary.property.StringTable2;
import com.lanrobex.sdk.word.demo.office.word.binary.property.StyleTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.TextProperties;
import com.lanrobex.sdk.word.demo.office.word.binary.property.TypedRecord;
import com.lanrobex.sdk.word.demo.office.word.binary.property.WordBinaryException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.CharBuffer;
import java.util.LinkedList;
import java.util.Stack;
import java.util.TreeSet;

public class WordDocumentReader extends BaseDocumentLoader implements DocumentContext
{

	/**
	 * List table, read in parse only when the list count and the override length are non-zero;
	 * writeTo runs before the stylesheet loads and resolvePendingEntries runs after it.
	 */
	transient ListTable tableSetup;

	/**
	 * Largest size reported by any PictureData created in beginSection; it starts at 0.
	 */
	int maxLevel;

	public WordDocumentReader()
	{
		maxLevel = 0;
		headerPropMaps = new SparseIntArray[3];
		footerPropMaps = new SparseIntArray[3];
		// Three slots each, matching the slot values 0 to 2 that processListLevel computes.
		for (int idx = 0; idx <= 2; ++idx)
		{
			headerPropMaps[idx] = new SparseIntArray();
			footerPropMaps[idx] = new SparseIntArray();
		}
	}

	private void runMainPass() throws LoadException
	{
		this.commentIndex = 0;
		this.builder = document.getBufferView();
		// The range after the main, footnote, header and comment text, with the endnote text's
		// length. For example, lengths 100, 20, 30, 10 and 5 give the range 160 to 165.
		int start = docInfo.getMainTextLength()
				+ docInfo.getFootnoteTextLength() + docInfo.getHeaderTextLength()
				+ docInfo.getCommentTextLength();
		int end = start + docInfo.getEndnoteTextLength();
		// processRange asserts a non-empty range, so an empty part is skipped here; resetTree
		// still runs either way.
		if (start < end)
		{
			// FootnoteListener fills endnoteRefMap from commentIndex 0 upward, and the final pass
			// reads that map when footnoteRanges matches a character.
			RunBuffer[] listeners = new RunBuffer[] { new FootnoteListener(this,
					start) };

			processRange(start, end, listeners);
		}
		builder.resetTree();
	}

	private void runFootnotePass() throws LoadException
	{
		// The counter restarts at 0 so footnoteRefMap keys line up with the order of headerTable
		// boundaries; processRange reads this map for annotationRanges matches in later passes.
		this.footnoteIndex = 0;
		this.builder = document.getTempView();
		int start = docInfo.getMainTextLength();
		int end = start + docInfo.getFootnoteTextLength();
		if (start < end)
		{
			RunBuffer[] listeners = new RunBuffer[] { new FootnoteTextListener(
					this, start) };

			processRange(start, end, listeners);
		}
		builder.resetTree();
	}

	private void runEndnotePass() throws LoadException
	{
		// Starts in the undo view, but SectionListener and processListLevel switch builder between
		// the undo and extra views as list entries are reached. The header/footer ids they store
		// in headerPropMaps and footerPropMaps are read later by writeParagraphProperties.
		this.builder = document.getUndoView();
		int start = docInfo.getMainTextLength()
				+ docInfo.getFootnoteTextLength();
		int end = start + docInfo.getHeaderTextLength();
		if (start < end)
		{
			RunBuffer[] listeners = new RunBuffer[] { new SectionListener(this,
					start) };

			processRange(start, end, listeners);
		}
		builder.resetTree();
	}

	private void skipCommentPass()
	{

	}

	private void runCommentPass() throws LoadException
	{
		// Enables emitFieldChar, so character 12 produces output only in this pass.
		this.sectionBreakMode = true;
		this.builder = document.getLogReader();
		RunBuffer[] listeners = new RunBuffer[] { new ParagraphListener(this) };
		// There is no start<end guard here, so this pass depends on the main text length being
		// positive, because processRange asserts a non-empty range.
		processRange(0, docInfo.getMainTextLength(), listeners);
		// The last paragraph table entry is written explicitly when its offset reaches or passes
		// the end of the main text; count-1 serves both as the entry and as the index for the
		// header/footer lookup.
		if (paragraphTable.getLastOffset() >= docInfo.getMainTextLength())
		{
			writeParagraphProperties(
					(PlexEntry) paragraphTable.getItem(paragraphTable
							.getCount() - 1),
					paragraphTable.getCount() - 1);
		}
	}

	private void skipHeaderPass()
	{

	}

	private void beginCapture()
	{
		// While capturing, appendChar sends characters into the top CaptureState's text instead of
		// charBuffer, until endCapture clears the flag; the stack allows one capture inside
		// another.
		this.capturing = true;
		CaptureState capture = new CaptureState();
		this.captureStack.push(capture);
	}

	private ParagraphFormat readParagraphProperties(PlexEntry entry)
	{
		ParagraphFormat format;
		// A position of -1 means the entry stores no properties, and an empty ParagraphFormat is
		// returned.
		if (entry.getPosition() != -1)
		{
			long savedPos = this.mainStreamAlt.position();
			this.mainStreamAlt.seek(SeekOrigin.begin, entry.getPosition());
			// A 16-bit length prefix precedes the property block. The stream size is cut to the
			// block's end so the parser stops there; for example, an entry at 512 with length 10
			// limits the stream to 524.
			int size = this.mainStreamAlt.readUnsignedShort();
			this.mainStreamAlt.setSize(this.mainStreamAlt.position() + size);
			format = null;
			try
			{
				// If the parser throws IOException, format stays null and null is returned.
				format = this.listenerHandle.parse(this.mainStreamAlt);
			}
			catch (IOException ex)
			{
				this.mainStreamAlt.refreshSize();
			}
			// The full size and the caller's position are restored, so later reads of the word
			// document stream are unaffected.
			this.mainStreamAlt.refreshSize();
			this.mainStreamAlt.seek(SeekOrigin.begin, savedPos);
		}
		else
		{
			format = new ParagraphFormat();
		}
		return format;
	}

	private void appendChar(char c)
	{
		// Outside a capture the character is stored in charBuffer and counted in runLength, which
		// callers test to decide whether a run must be ended.
		if (!this.capturing)
		{
			this.charBuffer[this.bufferLength] = c;
			this.bufferLength++;
			// The flush happens right after the store, so bufferLength never indexes past the
			// 512-slot array.
			if (this.bufferLength == BUFFER_SIZE)
			{
				flushBuffer();
			}
			this.runLength++;
		}
		else
		{
			// A capture with no CaptureState on the stack throws BadPieceException.
			if (this.captureStack.empty())
			{
				throw new BadPieceException();
			}
			CaptureState capture = (CaptureState) this.captureStack.peek();
			capture.text = capture.text + c;
		}
		// Counted whether the character was buffered or captured, so block-end logic knows that
		// something was emitted.
		this.pendingCharCount++;
	}

	private void processRange(int start, int end, RunBuffer[] listeners) throws LoadException
	{
		// A caller must pass a non-empty range and a non-null listener array; otherwise an
		// AssertionError is thrown.
		if (start >= end)
		{
			throw new AssertionError();
		}
		if (listeners == null)
		{
			throw new AssertionError();
		}
		this.runLength = 0;
		this.textScanner.seek(start);
		// Every listener, the bookmark and revision cursors, and both note range tables are
		// rewound to the range start, because each of them later only seeks forward.
		for (int idx = 0; idx < listeners.length; idx++)
		{
			listeners[idx].advance(start);
		}
		this.frameIndex = 0;
		this.annotationIndex = 0;
		this.boundaryIndex = 0;
		this.headerIndex = 0;
		syncBookmarks(start);
		syncRevisions(start);

		if (this.annotationRanges != null)
		{
			this.annotationRanges.seekFromStart(start);
		}
		if (this.footnoteRanges != null)
		{
			this.footnoteRanges.seekFromStart(start);
		}

		while (true)
		{
			if (this.textScanner.position >= end)
			{
				break;
			}

			// Each outer iteration handles one block of character properties read by textScanner.
			this.textScanner.resetCharProps();
			CharProperties charProps = this.textScanner.getCharProps();
			CharacterStyle style = resolveStyle(charProps);
			// Scope nesting follows charProps.depth. Going from depth 0 to 2 opens two builder
			// scopes and pushes PropertyStacks with depths 1 and 2; going back down pops one per
			// level, applying its fontTable as the scope style before closing it.
			if (charProps.depth != this.listDepth)
			{
				if (charProps.depth > this.listDepth)
				{
					while (charProps.depth > this.listDepth)
					{
						this.builder.beginScope();
						PropertyStack newGroup = new PropertyStack();
						this.listDepth++;
						newGroup.depth = this.listDepth;
						this.groupStack.push(newGroup);
					}
				}
				else
				{
					while (charProps.depth < this.listDepth)
					{
						PropertyStack group = (PropertyStack) this.groupStack
								.pop();
						this.builder.setScopeStyle(group.fontTable);
						this.builder.popScope();
						this.listDepth--;
					}
				}
			}

			// A group change needs an open group. On closing, the top group is popped once, and
			// then the top group is registered for property changes on the scanner.
			if (charProps.groupChange)
			{
				if (this.groupStack.isEmpty())
				{
					throw new AssertionError();
				}
				PropertyStack current = (PropertyStack) this.groupStack.peek();
				if (charProps.closing)
				{
					current.pop();
				}
				this.textScanner
						.addChangeListener((PropertyStack) this.groupStack
								.peek());
			}

			// The count restarts for each block; it decides below whether the block ends as a
			// paragraph or as a scope.
			this.pendingCharCount = 0;
			// Tracks whether the last character read ends a table cell.
			boolean flag = false;
			while (this.textScanner.isAtCharEnd())
			{
				// The inner loop reads characters while both isAtParaEnd and isAtCharEnd hold. run
				// is fetched lazily once per inner loop and set back to null each time around the
				// middle loop.
				this.textScanner.advanceParaIfEnded();
				TextProperties run = null;
				while (this.textScanner.isAtParaEnd()
						&& this.textScanner.isAtCharEnd())
				{
					char ch = this.textScanner.nextChar();

					// Listeners move to the position just past the character that was read, before
					// the character is handled.
					for (int j = 0; j < listeners.length; j++)
					{
						listeners[j]
								.moveTo(this.textScanner.position);
					}

					// Cancellation is checked each time the position lands on a multiple of 100,
					// and checkCancelled throws LoadException to abort the load.
					if (this.textScanner.position % 100 == 0)
					{
						checkCancelled();
					}

					if (run == null)
					{
						run = this.textScanner.getParagraphRun(style);
					}

					// When run.italic is set, every character of the run is replaced by
					// run.character.
					if (run.italic)
					{
						ch = run.character;
					}

					advanceProgress(1);

					// Property 131 being absent or false lets the character through. When it is
					// true, nothing is output, but flag still records an unclosed character 7.
					BooleanValue hidden = (BooleanValue) run.borders
							.getProperty(131);
					if (hidden == null ? true : !hidden.getValue())
					{
						flag = false;
						switch (ch)
						{
							// Character 1 ends any pending run and inserts a picture entry through
							// beginSection; inside a capture it is dropped.
							case 1:
								if (!this.capturing)
								{
									if (this.runLength > 0)
									{
										endRun(run);
									}
									beginSection(run);
								}
								break;
							case 3:
								appendChar(ch);
								break;
							case 5:
								if (this.builder != this.document
										.getRedoView())
								{
									emitBookmarkEnd(
											this.textScanner.position - 1, style);
								}
								else
								{
									if (this.runLength > 0)
									{
										endRun(run);
									}
									emitSpecialText("\ue00a", run);
								}
								break;
							// Character 8 inserts an empty picture entry through beginField;
							// inside a capture it is dropped.
							case 8:
								if (!this.capturing)
								{
									if (this.runLength > 0)
									{
										endRun(run);
									}
									beginField(run);
								}
								break;
							case 7:
								// In a closing block, character 7 is only counted; otherwise it
								// becomes a newline and sets flag so the group boundary is written
								// below.
								if (charProps.closing)
								{
									this.pendingCharCount++;
								}
								else
								{
									appendChar('\n');
									flag = true;
								}
								break;
							case 13:
								if (charProps.closing)
								{
									this.pendingCharCount++;
								}
								else
								{
									appendChar('\n');
								}
								break;
							case 14:
								emitPageBreak(style);
								break;
							// Characters 19, 20 and 21 begin a capture, close its text into an
							// Attribute, and pop it.
							case 19:
								if (this.runLength > 0)
								{
									endRun(run);
								}
								beginCapture();
								break;
							case 20:
								endCapture(run);
								break;
							case 21:
								popCapture();
								break;
							case 11:
								if (this.runLength > 0)
								{
									endRun(run);
								}
								emitSpecialText("\ue002", run);
								break;
							case 12:
								emitFieldChar(style);
								break;
							case 31:
								if (this.runLength > 0)
								{
									endRun(run);
								}
								emitSpecialText("\ue00b", run);
								break;
							case 2:
								if ((this.annotationRanges != null)
										&& (this.annotationRanges
												.isCurrent(this.textScanner.position - 1)))
								{
									appendChar('\ue004');
									break;
								}
								if ((this.footnoteRanges == null)
										|| (!(this.footnoteRanges
												.isCurrent(this.textScanner.position - 1))))
								{
									if (this.runLength > 0)
									{
										endRun(run);
									}
									if (this.builder != this.document
											.getTempView())
									{
										if (this.builder != this.document
												.getBufferView())
										{
											appendChar(ch);
										}
										else
										{
											emitSpecialText("\ue007", run);
										}
										break;
									}
									emitSpecialText("\ue006", run);
								}
								else
								{
									appendChar('\ue003');
								}
								break;
							case 40:
								appendChar(ch);
								break;
							case 30:
								// Character 30 is output as U+2011, the non-breaking hyphen.
								appendChar('\u2011');
								break;
							default:
								appendChar(ch);
								break;
						}
					}
					else
					{
						flag = (ch == 7) && (!charProps.closing);
					}

					if (this.annotationRanges != null)
					{
						if (this.annotationRanges.isCurrent(this.textScanner.position - 1))
						{
							TextProperties copy = (TextProperties) run
									.clone();
							int index = this.annotationRanges.getIndex();
							int id = this.footnoteRefMap.get(index, -1);
							if (id != -1)
							{
								copy.borders.setProperty(125,
										IntProperty.valueOf(id));
								endRun(copy);
							}
						}
						this.annotationRanges
								.seekForward(this.textScanner.position);
					}

					// Works like the annotation step, but with endnoteRefMap and property 124;
					// endnoteRefMap is filled by runMainPass, which runs before the main text
					// pass.
					if (this.footnoteRanges != null)
					{
						if (this.footnoteRanges.isCurrent(this.textScanner.position - 1))
						{
							TextProperties copy = (TextProperties) run
									.clone();
							int index = this.footnoteRanges.getIndex();
							int id = this.endnoteRefMap.get(index, -1);
							if (id != -1)
							{
								copy.borders.setProperty(124,
										IntProperty.valueOf(id));
								endRun(copy);
							}
						}
						this.footnoteRanges
								.seekForward(this.textScanner.position);
					}

					// Bookmark and revision starts and ends are resolved at every new position, so
					// their markers fall between the right characters.
					syncBookmarks(this.textScanner.position);
					syncRevisions(this.textScanner.position);
				}
				// Any characters still pending are ended with a fresh paragraph run for the
				// current style.
				if (this.runLength > 0)
				{
					endRun(this.textScanner.getParagraphRun(style));
				}
			}
			// A closing block that emitted characters does not end a paragraph; it closes the
			// group's scope further down instead.
			if (!charProps.closing || this.pendingCharCount <= 0)
			{
				endBlock(charProps);
			}
			// clear is where the listeners record references and section properties, once the
			// block has ended.
			for (int j = 0; j < listeners.length; j++)
			{
				if (listeners[j]
						.contains(this.textScanner.position))
				{
					listeners[j].clear();
				}
			}
			if (!charProps.closing)
			{
				// An open block continues unless it ended a cell (flag) or charProps.keepOpen is
				// set. Otherwise the top group's cell boundary is written when characters were
				// emitted, and a new boundary is pushed.
				if ((!flag) && (charProps.keepOpen == false))
				{
					continue;
				}
				if (this.groupStack.isEmpty())
				{
					throw new AssertionError();
				}
				PropertyStack group = (PropertyStack) this.groupStack.peek();
				if (this.pendingCharCount > 0)
				{
					CellBoundary cell = group.peek();
					this.builder.setParagraphProperty(cell);
					this.builder.flushProperty();
				}
				group.push();
				continue;
			}
			// A closing block ends the group's scope with its row boundary when characters were
			// emitted, and then resets the group.
			PropertyStack group = (PropertyStack) this.groupStack.peek();
			if (this.pendingCharCount > 0)
			{
				this.builder.setScopeParagraph(group.rowBoundary);
				this.builder.endScope();
			}
			group.reset();
		}
	}

	private void emitBookmarkEnd(int i, CharacterStyle style)
	{
		// Without styleRefTable, character 5 has no effect. Otherwise the position must map to a
		// table index and that index to a noteRefMap id, or an AssertionError is thrown.
		if (this.styleRefTable == null)
		{
			return;
		}
		int index = this.styleRefTable.findIndex(i);
		if (index == -1)
		{
			throw new AssertionError();
		}
		int id = this.noteRefMap.get(index, -1);
		if (id == -1)
		{
			throw new AssertionError();
		}
		Integer key = new Integer(id);
		// An id already opened by syncRevisions is only taken out of pendingIds. Any other id is
		// added and removed at once, so it opens and closes at the same point.
		if (!(this.pendingIds.contains(key)))
		{
			this.builder.addCellStyle(id);
			this.builder.removeStyle(id);
		}
		else
		{
			this.pendingIds.remove(key);
		}
	}

	private void writeParagraphProperties(PlexEntry entry, int index)
	{
		if (entry == null)
		{
			throw new AssertionError();
		}
		ParagraphFormat format = readParagraphProperties(entry);
		// Header and footer ids stored by processListLevel for this paragraph index are overlaid
		// on the read format, and -1 marks an empty slot. For example, headerPropMaps[1] holding
		// 0→42 sets HEADER_KEYS[1] to 42 for index 0.
		for (int slot = 0; slot <= 2; slot++)
		{
			int headerValue = this.headerPropMaps[slot].get(index, -1);
			if (headerValue != -1)
			{
				format.setProperty(ParagraphFormat.HEADER_KEYS[slot],
						IntProperty.valueOf(headerValue));
			}
			int footerValue = this.footerPropMaps[slot].get(index, -1);
			if (footerValue != -1)
			{
				format.setProperty(ParagraphFormat.FOOTER_KEYS[slot],
						IntProperty.valueOf(footerValue));
			}
		}
		this.builder.setPendingSection(format);
		this.builder.endTable();
	}

	private void endBlock(CharProperties charProps)
	{
		// Buffered text is flushed first so it belongs to the paragraph being closed, not the next
		// one.
		flushBuffer();
		this.builder.setPendingProperty(charProps.properties);

		this.builder.endParagraph();
	}

	private void endRun(TextProperties run)
	{
		// Buffered text is flushed before the run's border properties are attached, and runLength
		// is cleared so callers' runLength>0 checks don't end the same run twice; a null run ends
		// without setting properties.
		this.flushBuffer();
		if (run != null)
		{
			this.builder.setPendingCell(run.borders);
		}
		this.builder.endSection();
		this.runLength = 0;
	}

	private void emitFieldChar(CharacterStyle style)
	{
		if (this.sectionBreakMode)
		{
			if (!this.paragraphTable.isCurrent(this.textScanner.position))
			{
				TextProperties run = this.textScanner
						.getParagraphRun(style);
				if (this.runLength > 0)
				{
					endRun(run);
				}
				emitSpecialText("\ue000", run);
			}
			else
			{
				appendChar('\n');
			}
		}
	}

	private void emitSpecialText(String text, TextProperties run)
	{
		// Callers must end any pending run first, because the text bypasses charBuffer and goes
		// straight to the builder.
		if (this.runLength != 0)
		{
			throw new AssertionError();
		}
		this.pendingCharCount += text.length();
		if (run.borders == null)
		{
			run.borders = new BorderProperties();
		}
		// Property 126 is set on a copy so the caller's run keeps its properties for later
		// characters; a null borders object is first replaced on the run itself.
		BorderProperties props = (BorderProperties) run.borders.copy();
		props.setProperty(126, BooleanValue.TRUE);
		this.builder.setPendingCell(props);
		this.builder.appendText(text);
		this.builder.endSection();
	}

	private CharacterStyle resolveStyle(CharProperties charProps)
	{
		// Property 0 holds a style id; when it is absent, the stylesheet's default character style
		// is used.
		IntProperty idProp = (IntProperty) charProps.properties.getProperty(0);
		return ((idProp == null) ? this.stylesheet
				.getDefaultCharStyle() : (CharacterStyle) this.stylesheet
				.getStyle(idProp.getValue()));
	}

	private void beginField(TextProperties run)
	{
		this.pendingCharCount++;
		PictureData picture = new PictureData();
		this.pendingFields.add(picture);
		int index = this.document.addEntry(picture);
		run.borders.setProperty(121, IntProperty.valueOf(index));
		this.builder.setPendingCell(run.borders);
		this.builder.appendText("\ue005");
		this.builder.endSection();
	}

	private void emitPageBreak(CharacterStyle style)
	{
		TextProperties run = this.textScanner.getParagraphRun(style);
		if (this.runLength > 0)
		{
			endRun(run);
		}
		emitSpecialText("\ue001", run);
	}

	private void beginSection(TextProperties run)
	{
		int styleIndex = run.styleIndex;
		PictureData picture;
		// A style index of -1 gives an empty picture. Any other index reads the picture from the
		// data stream, and its size raises maxLevel; property 122 is set only when the picture
		// reports a dimension.
		if (styleIndex != -1)
		{
			picture = new PictureData(this.decryptor, styleIndex);
			this.updateMaxLevel(picture.getSize());
		}
		else
		{
			picture = new PictureData();
		}

		this.pendingFields.add(picture);
		int index = this.document.addEntry(picture);
		run.borders.setProperty(121, IntProperty.valueOf(index));
		SizeData dimension = picture.getDimension();
		if (dimension != null)
		{
			run.borders.setProperty(122, dimension);
		}
		this.pendingCharCount++;
		this.builder.setPendingCell(run.borders);
		this.builder.appendText("\ue005");
		this.builder.endSection();
	}

	private void endCapture(TextProperties run)
	{
		// Characters go back to charBuffer after this point. The capture is marked closed so
		// popCapture won't close it a second time. The captured text is stored as property 700,
		// and property 1 is added only for a run with a style index.
		this.capturing = false;
		Attribute attribute = new Attribute();
		CaptureState capture = (CaptureState) this.captureStack.peek();
		capture.closed = true;
		attribute.setProperty(700, new StringValue(capture.text));
		if ((run != null) && (run.styleIndex != -1))
		{
			attribute.setProperty(1, new UnknownData(DataSourceType.SECTION_TYPE, run.styleIndex,
					0));
		}
		this.builder.addStyle(attribute);
	}

	private int findCharIndex(int i)
	{
		int index;
		// Scans every boundaryTable value and compares its low 16 bits with i; for example,
		// 0x00030005 matches i=5. A match maps through paraIndexTable, styleRefTable and
		// noteRefMap to an id. The result is -1 when no value matches, and an unknown code throws
		// AssertionError.
		int j = 0;
		while (true)
		{
			if (j >= this.boundaryTable.getCount())
			{
				index = -1;
				break;
			}
			if ((0xFFFF & this.boundaryTable.getValue(j)) == i)
			{
				int entryIndex = this.paraIndexTable.getEntry(j);
				int index1 = this.styleRefTable.findIndexByCode(entryIndex);
				if (index1 == -1)
				{
					throw new AssertionError();
				}
				index = this.noteRefMap.get(index1, -1);
				break;
			}
			j++;
		}
		return index;
	}

	private int findAnnotation(int index)
	{
		// Maps a boundary index through paraIndexTable and styleRefTable to a noteRefMap id, and
		// returns -1 when the code is not in styleRefTable or has no id.
		int entryIndex = this.paraIndexTable.getEntry(index);
		int index3 = this.styleRefTable.findIndexByCode(entryIndex);
		return (index3 == -1) ? -1 : this.noteRefMap.get(index3, -1);
	}

	private void syncBookmarks(int index)
	{
		// parse loads frameTable, pageTable and noteStream under one condition, so testing
		// frameTable alone covers all three.
		if (this.frameTable == null)
		{
			return;
		}
		// Both cursors only move forward, so calls need non-decreasing positions; processRange
		// rewinds them to 0 before its first call.
		while (this.frameTable.getOffset(this.frameIndex) < index)
		{
			this.frameIndex++;
		}
		while (this.pageTable.getOffset(this.annotationIndex) < index)
		{
			this.annotationIndex++;
		}
		int paraMatch = this.frameTable.getOffset(this.frameIndex) == index ? 1
				: 0;
		int runMatch = this.pageTable.getOffset(this.annotationIndex) == index ? 1
				: 0;
		if ((paraMatch != 0) || (runMatch != 0))
		{
			flushBuffer();
			if (paraMatch != 0)
			{
				int pos = this.frameIndex;
				// Each named entry at this offset opens a bookmark: property 400 holds the name,
				// and 401 is set when the name starts with an underscore. It is stored in
				// bookmarkMap under the entry's position, which is the pageTable index that later
				// closes it. The loop may reach index count, one past the last entry.
				while (this.frameTable.getOffset(pos) == index)
				{
					String name = this.noteStream.getString(pos);
					if (name != null)
					{
						TextProps props = new TextProps();
						props.setProperty(400, new StringValue(name));
						if (name.charAt(0) == '_')
						{
							props.setProperty(401, BooleanValue.TRUE);
						}
						this.builder.addTableProperty(props);
						PositionEntry entry = (PositionEntry) this.frameTable
								.getItem(pos);
						this.bookmarkMap.append(entry.getPosition(), props);
					}
					pos++;
					if (pos >= this.frameTable.getCount() + 1)
					{
						break;
					}
				}
			}
			if (runMatch != 0)
			{
				// Stored properties for page table entries at this offset are closed and removed
				// from bookmarkMap, which parse requires to be empty at the end.
				int rIdx = this.annotationIndex;
				do
				{
					if (this.pageTable.getOffset(rIdx) != index)
					{
						return;
					}
					TextProps props = (TextProps) this.bookmarkMap
							.get(rIdx);
					if (props != null)
					{
						this.builder.addRowProperty(props);
						this.bookmarkMap.delete(rIdx);
					}
					rIdx++;
				}
				while (rIdx < this.pageTable.getCount() + 1);
			}
		}
	}

	private void syncRevisions(int index)
	{
		if (this.boundaryTable == null)
		{
			return;
		}
		// Unlike syncBookmarks, these cursors stop at the last entry, so positions past the tables
		// don't run them off the end.
		while ((this.boundaryTable.getOffset(this.boundaryIndex) < index)
				&& (this.boundaryIndex != this.boundaryTable.getCount() - 1))
		{
			this.boundaryIndex++;
		}
		while ((this.tableTable.getOffset(this.headerIndex) < index)
				&& (this.headerIndex != this.tableTable.getCount() - 1))
		{
			this.headerIndex++;
		}
		int boundaryMatch = this.boundaryTable.getOffset(this.boundaryIndex) == index ? 1
				: 0;
		int headerMatch = this.tableTable.getOffset(this.headerIndex) == index ? 1
				: 0;
		if ((boundaryMatch == 0) && (headerMatch == 0))
		{
			return;
		}
		flushBuffer();
		if (boundaryMatch != 0)
		{
			// Every boundary entry at this position opens its id, and the id is kept in pendingIds
			// so emitBookmarkEnd knows it is already open.
			for (int idx = this.boundaryIndex; idx < this.boundaryTable.getCount(); ++idx)
			{
				if (this.boundaryTable.getOffset(idx) != index)
				{
					break;
				}
				int id = findAnnotation(idx);
				if (id == -1)
				{
					throw new AssertionError();
				}
				this.builder.addCellStyle(id);
				this.pendingIds.add(new Integer(id));
			}
		}
		if (headerMatch != 0)
		{
			// Every table entry at this position closes its id, which must have been opened
			// before, or an AssertionError is thrown; pendingIds keeps the id here.
			for (int idx = this.headerIndex; idx < this.tableTable.getCount(); ++idx)
			{
				if (this.tableTable.getOffset(idx) != index)
				{
					break;
				}
				int id = findCharIndex(idx);
				if (id == -1)
				{
					throw new AssertionError();
				}
				if (!(this.pendingIds.contains(new Integer(id))))
				{
					throw new AssertionError();
				}
				this.builder.removeStyle(id);
			}
		}
	}

	private void advanceProgress(int delta)
	{
		this.progressCounter += delta;
		// Scaled to thousandths of totalWork; for example, 250 characters out of 1000 reports 250.
		// parse clamps totalWork to at least 1, so the division can't be by zero.
		notifyProgress(this.progressCounter * 1000 / this.totalWork);
	}

	private void popCapture()
	{
		// A capture with no closing character is closed with a null run, so it gets no property 1,
		// before the stack and the builder's pending entry are popped.
		if (!((CaptureState) this.captureStack.peek()).closed)
		{
			endCapture((TextProperties) null);
		}
		this.captureStack.pop();
		this.builder.popPending();
	}

	private void flushBuffer()
	{
		// CharBuffer.wrap passes a view of the shared array without copying; the count is reset
		// even when nothing was buffered.
		if (this.bufferLength > 0)
		{
			this.builder.appendText(CharBuffer.wrap(this.charBuffer, 0,
					this.bufferLength));
		}
		this.bufferLength = 0;
	}

	final void writeLastParagraphProperties()
	{
		// Uses the entry just before the table's current index, which is the one that the last
		// move passed.
		int index = this.paragraphTable.getIndex() - 1;
		writeParagraphProperties(
				(PlexEntry) this.paragraphTable.getItem(index), index);
	}

	private void runHeaderPass() throws LoadException
	{
		this.noteIndex = 0;
		this.builder = document.getRedoView();
		// The comment-length range after the main, footnote and header text goes into the redo
		// view, where character 5 becomes a marker. HeaderListener fills noteRefMap from noteIndex
		// 0, and emitBookmarkEnd, findAnnotation and findCharIndex all read that map in later
		// passes.
		int start = docInfo.getMainTextLength()
				+ docInfo.getFootnoteTextLength() + docInfo.getHeaderTextLength();
		int end = start + docInfo.getCommentTextLength();
		if (start < end)
		{
			RunBuffer[] listeners = new RunBuffer[] { new HeaderListener(this,
					start) };
			processRange(start, end, listeners);
		}
		builder.resetTree();
	}

	@Override
	public int getStyleIndex(int index)
	{
		// SparseIntArray.get returns 0 for a style index that was never mapped.
		return this.paraStyleMap.get(index);
	}

	public void checkCancelled() throws LoadException
	{
		if (this.isCancelled())
		{
			throw new LoadException();
		}
	}

	public void onProgress(long current, long max) {
	}

	@Override
	public void mapParagraphStyle(ListTemplate template, int styleIndex)
	{
		// Registers the template as a document range and maps the style index to the new id.
		int id = this.document.addRange(template);
		this.paraStyleMap.append(styleIndex, id);
	}

	transient TextCursor textScanner;
	protected transient WordDocumentLoader fileReader;

	@Override
	public void mapCharStyle(StyleProperties style, int styleIndex)
	{
		// Looks up an existing range id with findRange instead of adding one, and maps the style
		// index to it; getCharStyleIndex returns -1 for unmapped indices.
		int id = this.document.findRange(style);
		this.charStyleMap.append(styleIndex, id);
	}

	@Override
	public void loadFile(File file, FileStore provider, DocumentLoadListener listener)
			throws LoadException, IOException
	{
		super.loadFile(file, provider, listener);
		// The compound file reader is built from the base loader's stream when there is one, and
		// from the file otherwise.
		if (this.stream != null)
		{
			this.fileReader = new WordDocumentLoader(this.stream);
		}
		else
		{
			this.fileReader = new WordDocumentLoader(this.file);
		}
		if (this.encrypted)
		{
			// A null password aborts with LoadException.
			String password = listener.providePassword();
			if (password == null)
			{
				throw new LoadException();
			}
			this.fileReader.initEncryption(password);
		}
		try
		{
			// The data stream is optional: any failure leaves decryptor null.
			this.decryptor = this.fileReader.getDataStream();
		}
		catch (Exception e)
		{
			this.decryptor = null;
		}
		this.mainStreamAlt = this.fileReader.getWordDocumentStream();
		// Pictures already created by beginSection and beginField get the data stream now.
		for (PictureData picture : (LinkedList<PictureData>) this.pendingFields)
		{
			picture.setPicture(this.decryptor);
		}
	}

	public WordBinaryException getDocumentModel()
	{
		return this.documentModel;
	}

	public void recordNoteRef()
	{
		// Called by HeaderListener.clear. The current builder must be a PropertyAppender, and the
		// cast fails otherwise. Property 1401 takes the name of the styleRefTable entry at
		// noteIndex, and noteRefMap keys run 0, 1, 2 in boundary order.
		PropertyAppender propertyBuilder = (PropertyAppender) this.builder;
		ValueProperties props = new ValueProperties();
		ClientData entry = (ClientData) this.styleRefTable
				.getItem(this.noteIndex);
		props.setProperty(1401, new StringValue(entry.name));
		int id = propertyBuilder.addProperty(props);
		this.noteRefMap.append(this.noteIndex, id);
		this.noteIndex++;
	}

	@Override
	public int getCharStyleIndex(int index)
	{
		return this.charStyleMap.get(index, -1);
	}

	@Override
	public DocFib getFileReader()
	{
		return this.docInfo;
	}

	public int getMaxLevel()
	{
		return this.maxLevel;
	}

	@Override
	public void mapSectionProperties(ListTemplate template, int index)
	{
		int id = this.document.addRange(template);
		this.sectionPropMap.append(index, id);
	}

	@Override
	public int getSectionIndex(int index)
	{
		// The index is 1-based: 0 throws AssertionError, and getSectionIndex(3) reads
		// sectionPropMap key 2, or -1 if that key is absent.
		if (index == 0)
		{
			throw new AssertionError();
		}
		return this.sectionPropMap.get(index - 1, -1);
	}

	@Override
	public int getParagraphStyle(int index)
	{
		if (this.stylesheet == null)
		{
			throw new AssertionError();
		}
		return this.stylesheet.getPoolIndex(index);
	}

	@Override
	public int getStatus()
	{
		return 1;
	}

	public void recordCommentRef()
	{
		// Called by FootnoteListener.clear. It adds a property set with 1500 = 0 and maps
		// commentIndex to its id in endnoteRefMap, which processRange reads for footnoteRanges
		// matches.
		PropertyAppender propertyBuilder = (PropertyAppender) this.builder;
		RangeProperties props = new RangeProperties();
		props.setProperty(1500, IntProperty.valueOf(0));
		int id = propertyBuilder.addProperty(props);
		this.endnoteRefMap.append(this.commentIndex, id);
		this.commentIndex++;
	}

	public void recordFootnoteRef()
	{
		// Called by FootnoteTextListener.clear. It adds a property set with 1500 = 0 and maps
		// footnoteIndex to its id in footnoteRefMap, which processRange reads for annotationRanges
		// matches.
		PropertyAppender propertyBuilder = (PropertyAppender) this.builder;
		RangeProperties props = new RangeProperties();
		props.setProperty(1500, IntProperty.valueOf(0));
		int id = propertyBuilder.addProperty(props);
		this.footnoteRefMap.append(this.footnoteIndex, id);
		this.footnoteIndex++;
	}

	// Entries come in groups of six; the remainder selects the kind and slot.
	public void processListLevel()
	{
		int slot = 0;
		HeaderFooterProperties props = new HeaderFooterProperties();
		// index is the entry just reached. Remainders 0, 1 and 4 go to the undo view as header
		// entries, and 2, 3 and 5 go to the extra view.
		int index = this.listTable.getIndex() - 1;
		int rem = index % 6;
		boolean isHeader = (rem == 0) || (rem == 1) || (rem == 4);
		PropertyAppender target;
		if (!isHeader)
		{
			target = this.document.getExtraView();
		}
		else
		{
			target = this.document.getUndoView();
		}
		// The first six entries add properties only, with no slot and no map entry.
		if (index <= 5)
		{
			target.addProperty(props);
		}
		else
		{
			// Later entries store their id under section index/6 - 1. Remainders 0 and 2 use slot
			// 1, 4 and 5 use slot 2, and 1 and 3 use slot 0. For example, index 10 (remainder 4)
			// fills headerPropMaps[2] at section 0, and index 15 (remainder 3) fills
			// footerPropMaps[0] at section 1.
			int section = index / 6 - 1;
			if ((rem == 0) || (rem == 2))
			{
				slot = 1;
			}
			else if ((rem == 4) || (rem == 5))
			{
				slot = 2;
			}
			props.setProperty(1600, IntProperty.valueOf(slot));
			int id = target.addProperty(props);
			if (!isHeader)
			{
				this.footerPropMaps[slot].put(section, id);
			}
			else
			{
				this.headerPropMaps[slot].put(section, id);
			}
		}
		// The builder for the text that follows is chosen from the same remainder: 2, 3 and 5
		// select the extra view, and the others select the undo view.
		if ((rem != 2) && (rem != 3) && (rem != 5))
		{
			this.builder = this.document.getUndoView();
		}
		else
		{
			this.builder = this.document.getExtraView();
		}
	}

	public void updateMaxLevel(int level)
	{
		if (maxLevel < level)
		{
			maxLevel = level;
		}
	}

	@Override
	protected boolean checkEncryption() throws IOException
	{
		if (this.stream != null)
		{
			this.fileReader = new WordDocumentLoader(this.stream);
		}
		else
		{
			this.fileReader = new WordDocumentLoader(this.file);
		}

		this.mainStreamAlt = this.fileReader.getWordDocumentStream();
		// Only the file information block is read here, from the word document stream, to decide
		// support and encryption.
		docInfo = new DocFib(this.mainStreamAlt);

		if (docInfo.isUnsupported())
		{
			throw new UnsupportedFormatException();
		}

		boolean isEncrypted = docInfo.isEncrypted();
		// For an encrypted file, the block and the stream are dropped, and parse reads both again
		// after initEncryption.
		if (isEncrypted)
		{
			docInfo = null;
			mainStreamAlt = null;
		}
		return isEncrypted;
	}

	@Override
	public void release() throws IOException
	{
		// Drops the references to the tables, maps, buffers and builder after the base release, so
		// the reader can't parse again afterwards.
		super.release();

		styleSheet = null;
		paragraphTable = null;
		fieldRefTable = null;

		stylesheet = null;

		charStyleMap = null;
		paraStyleMap = null;
		sectionPropMap = null;

		footnoteRefMap = null;
		endnoteRefMap = null;
		noteStream = null;
		frameTable = null;
		pageTable = null;
		annotationRanges = null;
		headerTable = null;
		footnoteRanges = null;
		endnoteTable = null;
		fieldTable = null;
		boundaryTable = null;
		tableTable = null;

		styleRefTable = null;
		pendingIds = null;
		noteRefMap = null;
		tableSetup = null;

		textScanner = null;
		charBuffer = null;

		builder = null;
		listenerHandle = null;

		captureStack = null;
		bookmarkMap = null;

		groupStack = null;
	}

	@Override
	public void onCancel()
	{
		// do nothing
	}

	@Override
	protected void parse() throws LoadException, IOException
	{
		if (this.encrypted)
		{
			// An encrypted file needs a password, and null aborts with LoadException. The password
			// is also passed to assignUserName, and the word document stream and its block are
			// read again after decryption is set up.
			String password = this.listener.providePassword();
			if (password == null)
			{
				throw new LoadException();
			}
			this.fileReader.initEncryption(password);
			this.document.assignUserName(password);
			this.mainStreamAlt = this.fileReader.getWordDocumentStream();
			this.docInfo = new DocFib(mainStreamAlt);
			onAfterLoad();
		}
		// The table stream holds every structure read below; each one is read after seeking to its
		// offset from docInfo.
		this.mainStream = this.fileReader.getTableStream();

		try
		{
			this.decryptor = this.fileReader.getDataStream();
		}
		catch (Exception e)
		{
			this.decryptor = null;
		}
		// Fills the rest of docInfo before any of its offsets are used.
		docInfo.readFrom(mainStreamAlt);
		mainStream.seek(SeekOrigin.begin, docInfo.getBinTableOffset());
		documentModel = new WordBinaryException(mainStream,
				docInfo.getBinTableLength());
		mainStream.seek(SeekOrigin.begin, docInfo.getPieceTableOffset());
		styleSheet = new PieceTable(mainStream);
		mainStream.seek(SeekOrigin.begin, docInfo.getFirstRangeOffset());
		MappedRangeTable firstRange = new MappedRangeTable(mainStream,
				docInfo.getFirstRangeLength());

		mainStream.seek(SeekOrigin.begin, docInfo.getSecondRangeOffset());
		MappedRangeTable secondRange = new MappedRangeTable(mainStream,
				docInfo.getSecondRangeLength());

		// The scanner combines the text pieces with the two formatting range tables and can read
		// pictures from the data stream.
		this.textScanner = new TextCursor(this.mainStreamAlt, this,
				styleSheet.getPieces(), secondRange, firstRange, decryptor);
		mainStream.seek(SeekOrigin.begin, docInfo.getEntryOffset());
		this.paragraphTable = new EntryPlex(this.mainStream,
				docInfo.getEntryLength());
		this.listenerHandle = new SprmParser(this);
		this.mainStream.seek(SeekOrigin.begin, docInfo.getShapeOffset());
		this.fieldRefTable = new ShapeAnchorPlex(this.mainStream,
				docInfo.getShapeLength());

		mainStream.seek(SeekOrigin.begin, docInfo.getDocPropertyOffset());
		FontTableReader.readFontTable(this.mainStream, this);

		int listCount = docInfo.getListCount();
		int listOverrideCount = docInfo.getListOverrideCount();
		// Lists are loaded only when both the list count and the override length are non-zero;
		// resolvePendingEntries waits until the stylesheet has loaded.
		if ((listCount != 0) && (docInfo.getListOverrideLength() != 0))
		{
			tableSetup = new ListTable(this.mainStream, listCount,
					listOverrideCount);
			tableSetup.writeTo(this);
		}

		this.stylesheet = new StyleTable();
		this.mainStream.seek(SeekOrigin.begin, docInfo.getStyleOffset());
		this.stylesheet.load(this.mainStream, this.decryptor, this);

		if (tableSetup != null)
		{
			tableSetup.resolvePendingEntries(this);
		}

		BorderProperties borders = new BorderProperties();
		borders.setProperty(107, IntProperty.valueOf(24));
		this.document.removeFromIndex(borders);
		DefaultProperty defaultStyle = new DefaultProperty();

		this.document.addToIndex(defaultStyle);

		// Bookmark tables load only when all three counts are positive, which lets syncBookmarks
		// test frameTable alone.
		if ((docInfo.getNoteCount() > 0) && (docInfo.getFrameCount() > 0)
				&& (docInfo.getPageCount() > 0))
		{
			this.mainStream.seek(SeekOrigin.begin,
					docInfo.getNoteStreamOffset());
			this.noteStream = new StringTable2(this.mainStream);
			this.mainStream.seek(SeekOrigin.begin, docInfo.getFrameOffset());
			this.frameTable = new ObjectRecord(this.mainStream,
					docInfo.getFrameCount());
			this.mainStream.seek(SeekOrigin.begin, docInfo.getPageOffset());
			this.pageTable = new TypedRecord(this.mainStream,
					docInfo.getPageCount());
		}
		// Each optional table stays null when its count is zero; processRange checks
		// annotationRanges and footnoteRanges, and syncRevisions checks boundaryTable, before
		// using them.
		if (docInfo.getAnnotationCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin,
					docInfo.getAnnotationOffset());
			this.annotationRanges = new ShortPlex(this.mainStream,
					docInfo.getAnnotationCount());
		}
		if (docInfo.getAnnotationTableCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin,
					docInfo.getAnnotationTableOffset());
			this.headerTable = new OffsetTable(this.mainStream,
					docInfo.getAnnotationTableCount());
		}
		if (docInfo.getFootnoteCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin, docInfo.getFootnoteOffset());
			this.footnoteRanges = new ShortPlex(this.mainStream,
					docInfo.getFootnoteCount());
		}
		if (docInfo.getEndnoteCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin, docInfo.getEndnoteOffset());
			this.endnoteTable = new OffsetTable(this.mainStream,
					docInfo.getEndnoteCount());
		}
		if (docInfo.getFieldCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin, docInfo.getFieldOffset());
			this.fieldTable = new OffsetTable(this.mainStream,
					docInfo.getFieldCount());
		}
		if (docInfo.getBoundaryCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin, docInfo.getBoundaryOffset());
			this.boundaryTable = new ValueArrayRecord(this.mainStream,
					docInfo.getBoundaryCount());
		}
		if (docInfo.getTableCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin, docInfo.getTableOffset());
			this.tableTable = new OffsetTable(this.mainStream,
					docInfo.getTableCount());
		}
		if (docInfo.getFontCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin, docInfo.getFontOffset());
			this.styleRefTable = new FontTable(this.mainStream,
					docInfo.getFontCount());
		}
		if (docInfo.getParaIndexCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin,
					docInfo.getParaIndexOffset());
			this.paraIndexTable = new IntIndexTable(this.mainStream,
					docInfo.getParaIndexCount());
		}
		if (docInfo.getListTableCount() > 0)
		{
			this.mainStream.seek(SeekOrigin.begin, docInfo.getListTableOffset());
			this.listTable = new OffsetTable(this.mainStream,
					docInfo.getListTableCount());
		}
		this.checkCancelled();

		// totalWork also includes the textbox lengths, which no pass processes, so the final
		// notifyProgress(1000) is what reports completion.
		this.totalWork = docInfo.getMainTextLength()
				+ docInfo.getFootnoteTextLength()
				+ docInfo.getHeaderTextLength()
				+ docInfo.getCommentTextLength()
				+ docInfo.getEndnoteTextLength()
				+ docInfo.getTextboxTextLength()
				+ docInfo.getHeaderTextboxTextLength();
		// Clamped to at least 1 so advanceProgress never divides by zero.
		if (this.totalWork <= 0)
		{
			this.totalWork = 1;
		}

		// The note, header and comment passes run first because they fill footnoteRefMap,
		// endnoteRefMap, noteRefMap and the header/footer maps that the main text pass reads; the
		// two skip passes have empty bodies.
		this.runFootnotePass();
		this.runEndnotePass();
		this.runHeaderPass();
		this.runMainPass();
		this.skipHeaderPass();
		this.skipCommentPass();
		this.runCommentPass();

		notifyProgress(1000);
		this.document.getLogReader().resetTree();
		this.document.clearTable();
		// After all passes, every opened bookmark must have been closed and every capture popped,
		// or an AssertionError is thrown.
		if (this.bookmarkMap.size() != 0)
		{
			throw new AssertionError();
		}
		if (!(this.captureStack.empty()))
		{
			throw new AssertionError();
		}

	}

	@Override
	public Document getDefaultStyles()
	{
		return this.document;
	}

	public WordDocumentLoader getDocumentLoader()
	{
		return this.fileReader;
	}

	public BlockCachedDataStream getMainStream()
	{
		return this.mainStream;
	}

	// Constants
	static final boolean DEBUG = false;
	/**
	 * Capacity of charBuffer; appendChar flushes to the builder as soon as it is full.
	 */
	static final int BUFFER_SIZE = 512;

	private boolean loaded = false;

	/**
	 * Characters in charBuffer not yet sent to the builder.
	 */
	transient int bufferLength;

	/**
	 * Characters and marker texts emitted in the current block, reset at the start of each block
	 * in processRange.
	 */
	transient int pendingCharCount;
	transient char[] charBuffer = new char[BUFFER_SIZE];
	transient int totalWork;
	transient int progressCounter;
	/**
	 * Characters appended outside a capture since the last endRun; emitSpecialText requires it to
	 * be 0.
	 */
	transient int runLength;
	transient SparseIntArray charStyleMap = new SparseIntArray();
	transient SparseIntArray paraStyleMap = new SparseIntArray();
	transient SparseIntArray sectionPropMap = new SparseIntArray();
	/**
	 * Sequential counters that key noteRefMap, endnoteRefMap and footnoteRefMap, each reset at the
	 * start of its pass.
	 */
	transient int noteIndex;
	transient int commentIndex;
	transient int footnoteIndex;
	transient SparseIntArray footnoteRefMap = new SparseIntArray();
	transient SparseIntArray endnoteRefMap = new SparseIntArray();
	transient SparseIntArray noteRefMap = new SparseIntArray();
	transient StyleTable stylesheet;

	/**
	 * One CaptureState for each open character-19 capture.
	 */
	transient Stack captureStack = new Stack();
	/**
	 * Bookmark properties opened by syncBookmarks, keyed by the page table index that closes them.
	 */
	transient SparseArray bookmarkMap = new SparseArray();
	/**
	 * One PropertyStack per nesting level; listDepth equals its size.
	 */
	transient Stack groupStack = new Stack();
	transient int listDepth;

	protected transient PieceTable styleSheet;
	WordBinaryException documentModel;
	/**
	 * mainStream is the table stream, mainStreamAlt is the word document stream, and decryptor is
	 * the data stream, which is null when it can't be opened.
	 */
	protected transient BlockCachedDataStream mainStream, mainStreamAlt, decryptor;
	transient RandomAccessFile randomAccessFile;
		transient ValueArrayRecord boundaryTable;
	/**
	 * Current output view, switched by each pass and, during the header-range pass, by
	 * SectionListener and processListLevel.
	 */
	transient Builder builder;
	transient EntryPlex paragraphTable;
	/**
	 * Ids opened by syncRevisions that emitBookmarkEnd has not yet matched.
	 */
	transient TreeSet pendingIds = new TreeSet();
	/**
	 * Header and footer property ids per slot, keyed by section index; filled by processListLevel
	 * and read by writeParagraphProperties.
	 */
	transient SparseIntArray[] headerPropMaps;
	transient SparseIntArray[] footerPropMaps;
	transient OffsetTable tableTable;
	transient boolean sectionBreakMode;
	transient boolean capturing;
	transient OffsetTable fieldTable;
	transient ShortPlex annotationRanges;
	transient OffsetTable headerTable;
	transient ObjectRecord frameTable;
	transient TypedRecord pageTable;
	transient int headerIndex;
	transient int annotationIndex;
	transient int frameIndex;
	transient ShapeAnchorPlex fieldRefTable;
	transient IntIndexTable paraIndexTable;
	transient StringTable2 noteStream;
	transient FontTable styleRefTable;
	transient OffsetTable endnoteTable;
	transient ShortPlex footnoteRanges;
	transient OffsetTable listTable;
	transient int boundaryIndex;
	DocFib docInfo;
	transient SprmParser listenerHandle;
	/**
	 * PictureData created for characters 1 and 8, in document order; loadFile gives each one the
	 * data stream.
	 */
	protected LinkedList pendingFields = new LinkedList();

	private static final long serialVersionUID = -8489357571520374224L;
}
