/*
 * Builds a run node whose children may come from the drawing, math or word-processing namespaces.
 * findChild checks both the local name and the namespace of each child, creates a node of the
 * matching type, stores it and returns it for the caller to fill. Property children land in three
 * single fields, one per namespace. Every content child is appended to a list of its own kind, so
 * order is kept within a kind but not across kinds. A child that matches no branch aborts reading
 * with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;
import com.lanrobex.office.powerpoint.h.b.wordtable.EmptyRunContent;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordBreak;
import com.lanrobex.office.powerpoint.h.b.wordtable.CustomXmlRangeEnd;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordDrawing;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordEmbeddedObject;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordPositionalTab;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordPict;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordRunProperties;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordRuby;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordSymbol;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordFieldChar;
import com.lanrobex.office.powerpoint.h.b.wordtable.WordNoteReference;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Run extends ElementNode {

    /**
     * Run properties from the drawing namespace. Only an rPr child in that namespace sets this
     * field, and a later one replaces it.
     */
    public DrawingRunProperties drawingProperties;
    /**
     * Run properties from the word-processing namespace, filled the same way from an rPr child in
     * that namespace.
     */
    public WordRunProperties wordProperties;
    /**
     * Run properties from the math namespace, holding switches such as literal and normal. They
     * are filled from an rPr child in the math namespace.
     */
    public RunProperties mathProperties;
    /**
     * Raw lists, one per content kind, created empty up front so a caller can iterate them without
     * a null check. A kind that never appears leaves its list empty rather than null.
     */
    public List breaks = new ArrayList();
    /**
     * texts, deletedTexts, instrTexts and deletedInstrTexts all hold Text nodes, so only the list
     * tells which element each node came from.
     */
    public List texts = new ArrayList();
    public List deletedTexts = new ArrayList();
    public List instrTexts = new ArrayList();
    public List deletedInstrTexts = new ArrayList();
    /**
     * The lists from here to continuationSeparators hold EmptyRunContent nodes, as do pageNums,
     * carriageReturns, tabs and lastRenderedPageBreaks. For these, the list an entry sits in and
     * the number of entries are what tell the elements apart. For example, two tab children give
     * tabs a size of two.
     */
    public List noBreakHyphens = new ArrayList();
    public List softHyphens = new ArrayList();
    public List dayShorts = new ArrayList();
    public List monthShorts = new ArrayList();
    public List yearShorts = new ArrayList();
    public List dayLongs = new ArrayList();
    public List monthLongs = new ArrayList();
    public List yearLongs = new ArrayList();
    public List annotationRefs = new ArrayList();
    public List footnoteRefs = new ArrayList();
    public List endnoteRefs = new ArrayList();
    public List separators = new ArrayList();
    public List continuationSeparators = new ArrayList();
    public List symbols = new ArrayList();
    public List pageNums = new ArrayList();
    public List carriageReturns = new ArrayList();
    public List tabs = new ArrayList();
    public List objects = new ArrayList();
    public List picts = new ArrayList();
    public List fieldChars = new ArrayList();
    public List rubies = new ArrayList();
    /**
     * footnoteReferences and endnoteReferences hold WordNoteReference nodes. They are separate
     * from the footnoteRefs and endnoteRefs lists above, which hold EmptyRunContent entries.
     */
    public List footnoteReferences = new ArrayList();
    public List endnoteReferences = new ArrayList();
    /**
     * Holds the CustomXmlRangeEnd nodes that findChild creates for commentReference children.
     */
    public List commentReferences = new ArrayList();
    public List drawings = new ArrayList();
    public List positionalTabs = new ArrayList();
    public List lastRenderedPageBreaks = new ArrayList();
    /**
     * Text nodes from the math namespace's t element. They are kept apart from the word-processing
     * texts list even though both use the Text type.
     */
    public List mathTexts = new ArrayList();

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        // The three rPr branches share a local name and differ only by namespace, so the uri
        // decides the property type. For example, an rPr in the math namespace builds
        // RunProperties into mathProperties, while the same name in the word-processing namespace
        // builds WordRunProperties.
        if ("rPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/drawingml/2006/main", uri)) {
            DrawingRunProperties runPro = new DrawingRunProperties();
            drawingProperties = runPro;
            node = runPro;
        } else if ("rPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            RunProperties runPro = new RunProperties();
            mathProperties = runPro;
            node = runPro;
        } else if ("rPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordRunProperties runPro = new WordRunProperties();
            wordProperties = runPro;
            node = runPro;
        } else if ("br".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordBreak breakk = new WordBreak();
            breaks.add(breakk);
            node = breakk;
        } else if ("t".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            Text text = new Text();
            texts.add(text);
            node = text;
        } else if ("delText".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            Text text = new Text();
            deletedTexts.add(text);
            node = text;
        } else if ("instrText".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            Text text = new Text();
            instrTexts.add(text);
            node = text;
        } else if ("delInstrText".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            Text text = new Text();
            deletedInstrTexts.add(text);
            node = text;
        } else if ("noBreakHyphen".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            noBreakHyphens.add(empty);
            node = empty;
        } else if ("softHyphen".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            softHyphens.add(empty);
            node = empty;
        } else if ("dayShort".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            dayShorts.add(empty);
            node = empty;
        } else if ("monthShort".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            monthShorts.add(empty);
            node = empty;
        } else if ("yearShort".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            yearShorts.add(empty);
            node = empty;
        } else if ("dayLong".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            dayLongs.add(empty);
            node = empty;
        } else if ("monthLong".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            monthLongs.add(empty);
            node = empty;
        } else if ("yearLong".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            yearLongs.add(empty);
            node = empty;
        } else if ("annotationRef".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            annotationRefs.add(empty);
            node = empty;
        } else if ("footnoteRef".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            footnoteRefs.add(empty);
            node = empty;
        } else if ("endnoteRef".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            endnoteRefs.add(empty);
            node = empty;
        } else if ("separator".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            separators.add(empty);
            node = empty;
        } else if ("continuationSeparator".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            continuationSeparators.add(empty);
            node = empty;
        } else if ("sym".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordSymbol sym = new WordSymbol();
            symbols.add(sym);
            node = sym;
        } else if ("pgNum".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            pageNums.add(empty);
            node = empty;
        } else if ("cr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            carriageReturns.add(empty);
            node = empty;
        } else if ("tab".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            tabs.add(empty);
            node = empty;
        } else if ("object".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordEmbeddedObject object = new WordEmbeddedObject();
            objects.add(object);
            node = object;
        } else if ("pict".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordPict pict = new WordPict();
            picts.add(pict);
            node = pict;
        } else if ("fldChar".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordFieldChar fieldChar = new WordFieldChar();
            fieldChars.add(fieldChar);
            node = fieldChar;
        } else if ("ruby".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordRuby ruby = new WordRuby();
            rubies.add(ruby);
            node = ruby;
        } else if ("footnoteReference".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordNoteReference ref = new WordNoteReference();
            footnoteReferences.add(ref);
            node = ref;
        } else if ("endnoteReference".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordNoteReference ref = new WordNoteReference();
            endnoteReferences.add(ref);
            node = ref;
        } else if ("commentReference".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            CustomXmlRangeEnd rangeEnd = new CustomXmlRangeEnd();
            commentReferences.add(rangeEnd);
            node = rangeEnd;
        } else if ("drawing".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordDrawing drawing = new WordDrawing();
            drawings.add(drawing);
            node = drawing;
        } else if ("ptab".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            WordPositionalTab positionalTab = new WordPositionalTab();
            positionalTabs.add(positionalTab);
            node = positionalTab;
        } else if ("lastRenderedPageBreak".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri)) {
            EmptyRunContent empty = new EmptyRunContent();
            lastRenderedPageBreaks.add(empty);
            node = empty;
        } else if ("t".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            Text text = new Text();
            mathTexts.add(text);
            node = text;
        } else {
            // Reaching here means no name and namespace pair matched, including a known name in an
            // unlisted namespace such as a br in the drawing namespace. Reading of the run stops
            // with an unchecked exception.
            throw new RuntimeException("Element 'CT_R' sholdn't have child element '" + name + "'!");
        }
        return node;
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}
