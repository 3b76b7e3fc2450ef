package com.lanrobex.sdk.word.demo.office.word.docx;

import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;
import com.lanrobex.sdk.word.demo.office.word.docx.element.font.FontPart;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.element.StyleDefinition;
import com.lanrobex.sdk.word.demo.office.word.element.ZipPart;
import com.lanrobex.sdk.word.demo.office.word.element.coreprops.CorePropertiesPart;
import com.lanrobex.sdk.word.demo.office.word.element.headerfooter.FooterPart;
import com.lanrobex.sdk.word.demo.office.word.element.headerfooter.HeaderPart;
import com.lanrobex.sdk.word.demo.office.word.element.headerfooter.StoryPart;
import com.lanrobex.sdk.word.demo.office.word.element.numbering.NumberingHandler;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.DocumentElement;
import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.layout.PropertyAppender;
import com.lanrobex.sdk.word.demo.office.word.loader.BaseDocumentLoader;
import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.word.model.properties.HeaderFooterProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.properties.Property;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.RowBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;
import com.lanrobex.sdk.word.demo.office.word.reader.element.comment.CommentsStreamPart;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.NumberingStyle;
import com.lanrobex.sdk.word.demo.office.word.styles.StylesHandler;
import com.lanrobex.sdk.word.demo.office.xml.CancelException;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.ParseProgressListener;
import com.lanrobex.sdk.word.demo.office.xml.PartException;
import com.lanrobex.sdk.word.demo.office.xml.Relationship;
import com.lanrobex.sdk.word.demo.office.xml.RelationshipManager;
import com.lanrobex.sdk.word.demo.office.xml.XmlPartParser;
import com.lanrobex.sdk.word.demo.office.xml.data.BytePair;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemePart;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeRelations;

import android.util.SparseIntArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a .docx package into the model: the core properties, theme, font table, settings,
 * styles and numbering, then the main document part with the headers and footers its sections
 * name, then the comments, each through its part and root handler. It is the ParseContext those
 * handlers write to; the text goes to the document's builder.
 *
 * Use as any DocumentLoader: checkFile(file), then startLoad(store, document, listener); the
 * listener is told when the document is read.
 */
public class DocxReader extends BaseDocumentLoader implements ParseContext, ParseProgressListener {
    private static final long serialVersionUID = 1L;

    protected static final String REL_OFFICE_DOCUMENT = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
    protected static final String REL_THEME = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme";
    protected static final String REL_FONT_TABLE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/fontTable";
    protected static final String REL_SETTINGS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/settings";
    protected static final String REL_STYLES = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles";
    protected static final String REL_NUMBERING = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering";
    protected static final String REL_COMMENTS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments";
    protected static final String REL_CORE_PROPERTIES = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";

    protected transient ZipFile zipFile;
    /**
     * The relationships of the main document part, and the folder its targets are relative to.
     */
    protected transient RelationshipManager relationships;
    protected transient String partFolder;
    protected transient XmlPartParser currentParser;
    /**
     * The story the handlers write to: null for the main text, else the header, footer or
     * comment story being read.
     */
    protected transient PropertyAppender story;
    /**
     * Header and footer story ids by slot and relationship id.
     */
    protected transient HashMap stories;
    protected transient ThemeData theme;
    protected transient ArrayList styleDefinitions;
    /**
     * Style index in the style sheet by style id.
     */
    protected transient HashMap styleIndexes;
    /**
     * Picture entry index by relationship id.
     */
    protected transient HashMap pictureIndexes;
    protected transient HashMap attributes;
    protected transient HashMap comments;
    /**
     * The document's list numbers by abstractNumId and by numId.
     */
    protected transient SparseIntArray abstractNums;
    protected transient SparseIntArray nums;
    protected transient ArrayList sections;
    protected transient LinkedList namespaces;
    protected transient BytePair mainNamespace;
    protected transient long listenStart;
    protected transient int progress;

    /**
     * A .docx package is not encrypted; an encrypted document is an OLE2 file, read as .doc.
     */
    @Override
    protected boolean checkEncryption() throws IOException {
        return false;
    }

    /**
     * As for the .doc reader.
     */
    @Override
    public int getStatus() {
        return 1;
    }

    @Override
    protected void parse() throws IOException, ParserConfigurationException, SAXException {
        // Every per-load table is created here, so each parse starts empty.
        theme = new ThemeData();
        styleDefinitions = new ArrayList();
        styleIndexes = new HashMap();
        pictureIndexes = new HashMap();
        attributes = new HashMap();
        comments = new HashMap();
        abstractNums = new SparseIntArray();
        nums = new SparseIntArray();
        sections = new ArrayList();
        stories = new HashMap();
        // The package stays open: the pictures of the document read their data from it later.
        zipFile = new ZipFile(file);
        RelationshipManager packageRelationships = new RelationshipManager(zipFile);
        // Package-level targets resolve from the root. Without a main part there is nothing to
        // read, so the load fails.
        String main = resolve("", packageRelationships.findTargetByType(REL_OFFICE_DOCUMENT));
        if (main == null || zipFile.getEntry(main) == null)
            throw new PartException();
        // The main part's folder keeps its trailing slash: "word/document.xml" gives "word/", and
        // a name with no slash gives "".
        int slash = main.lastIndexOf('/');
        partFolder = main.substring(0, slash + 1);
        relationships = new ThemeRelations(zipFile, partFolder, main.substring(slash + 1));
        String themePart = resolve(partFolder, relationships.findTargetByType(REL_THEME));
        // A missing theme part is skipped, and theme stays the empty ThemeData.
        if (themePart != null)
            new ThemePart(zipFile, themePart, theme).loadPart(null);
        PartDescriptor core = descriptorOf(resolve("", packageRelationships.findTargetByType(REL_CORE_PROPERTIES)));
        if (core != null)
            readPart(new CorePropertiesPart(zipFile, core, this));
        PartDescriptor fonts = descriptorOf(resolve(partFolder, relationships.findTargetByType(REL_FONT_TABLE)));
        if (fonts != null)
            readPart(new FontPart(zipFile, fonts, document, this));
        PartDescriptor settings = descriptorOf(resolve(partFolder, relationships.findTargetByType(REL_SETTINGS)));
        if (settings != null)
            readPart(new com.lanrobex.sdk.word.demo.office.word.theme.ThemePart(zipFile, settings, this));
        // Styles are read and put in the sheet before the main part, so getId finds them while
        // paragraphs are read.
        readPart(resolve(partFolder, relationships.findTargetByType(REL_STYLES)), new StylesHandler(this));
        addStyles();
        // Numbering comes after styles: addStyleLists needs both the style definitions and the
        // nums this part fills.
        readPart(resolve(partFolder, relationships.findTargetByType(REL_NUMBERING)), new NumberingHandler(this));
        addStyleLists();
        // Read last among these parts, so style indexes and list numbers are already known.
        // Headers and footers are read from inside this parse through readStory.
        readPart(main, new DocumentElement(this));
        // The comments go to their own story, each closed by its properties (setCommentProperties).
        PartDescriptor commentsPart = descriptorOf(resolve(partFolder, relationships.findTargetByType(REL_COMMENTS)));
        if (commentsPart != null) {
            // While story is set, getStyles sends everything to the comment story. Setting it back
            // to null returns later writes to the main text.
            story = document.getRedoView();
            readPart(new CommentsStreamPart(zipFile, commentsPart, this));
            story.resetTree();
            story = null;
        }
    }

    /**
     * The descriptor of a part the package holds; null when it has no such entry.
     */
    protected PartDescriptor descriptorOf(String partName) {
        return partName != null && zipFile.getEntry(partName) != null ? new PartDescriptor(partName) : null;
    }

    /**
     * Kept as currentParser so onBegin and readByte report this parser's byte count. The stream is
     * closed even when parsing fails.
     */
    protected void readPart(XmlPartParser parser) throws IOException, ParserConfigurationException, SAXException {
        currentParser = parser;
        InputStream stream = parser.openStream();
        try {
            parser.parse(stream, this);
        } finally {
            if (stream != null)
                stream.close();
        }
    }

    /**
     * Reads a header or footer part into its own story of the given appender: the story ends
     * with its properties (1600 = slot), and its span index is the id the section points at.
     * The same part in the same slot is read once.
     */
    protected int readStory(boolean header, int slot, String relationshipId) {
        // The key joins kind, slot and relationship id; a header in slot 1 with "rId7" gives
        // "h1rId7".
        String key = (header ? "h" : "f") + slot + relationshipId;
        Integer id = (Integer) stories.get(key);
        if (id != null)
            return id.intValue();
        PartDescriptor part = descriptorOf(resolve(partFolder, relationships.getTarget(relationshipId)));
        // Nothing is cached for a missing part, so a later reference looks it up again.
        if (part == null)
            return -1;
        // This runs in the middle of the main part's parse. The parser and story are saved here
        // and restored in finally, so the main text keeps going to its own story.
        XmlPartParser parser = currentParser;
        PropertyAppender main = story;
        story = header ? document.getUndoView() : document.getExtraView();
        try {
            StoryPart storyPart = header ? new HeaderPart(zipFile, part, this, part.getPartName())
                    : new FooterPart(zipFile, part, this, part.getPartName());
            readPart(storyPart);
            HeaderFooterProperties props = new HeaderFooterProperties();
            props.setProperty(1600, IntProperty.valueOf(slot));
            id = Integer.valueOf(story.addProperty(props));
            story.resetTree();
        } catch (IOException | ParserConfigurationException | SAXException e) {
            // The callers' signatures allow no checked exceptions, so they are wrapped.
            throw new RuntimeException(e);
        } finally {
            story = main;
            currentParser = parser;
        }
        stories.put(key, id);
        return id.intValue();
    }

    protected void readPart(String partName, ElementHandler rootHandler)
            throws IOException, ParserConfigurationException, SAXException {
        // A missing part is skipped without error, and currentParser is left unchanged.
        if (partName == null || zipFile.getEntry(partName) == null)
            return;
        currentParser = new DocxPartParser(zipFile, partName, rootHandler);
        InputStream stream = currentParser.openStream();
        try {
            currentParser.parse(stream, this);
        } finally {
            stream.close();
        }
    }

    /**
     * The entry name of a relationship target: relative to the folder of the part, or to the
     * package root when it starts with a slash. Null stays null.
     */
    protected static String resolve(String folder, String target) {
        if (target == null)
            return null;
        // A leading slash means the package root. "/../" pairs fold away: folder "word/" with
        // "../media/a.png" gives "media/a.png", and "a/b/../c" gives "a/c".
        String path = target.startsWith("/") ? target.substring(1) : folder + target;
        int up;
        // Only a "/../" after position 0 is folded; a path that starts with "../" is left as it
        // is.
        while ((up = path.indexOf("/../")) > 0) {
            int start = path.lastIndexOf('/', up - 1);
            path = path.substring(0, start + 1) + path.substring(up + 4);
        }
        return path;
    }

    /**
     * Puts the styles read from the styles part into the style sheet, then links each to the
     * style it is based on.
     */
    protected void addStyles() {
        for (int i = 0; i < styleDefinitions.size(); i++) {
            StyleDefinition sd = (StyleDefinition) styleDefinitions.get(i);
            // A style with no name of its own takes the name of its definition.
            if (sd.kind.getName() == null)
                sd.kind.setName(sd.name);
            styleIndexes.put(sd.name, Integer.valueOf(document.addStyle(sd.kind)));
        }
        // The basedOn value is kept in the definition's styleId field.
        for (int i = 0; i < styleDefinitions.size(); i++) {
            StyleDefinition sd = (StyleDefinition) styleDefinitions.get(i);
            Integer base = sd.styleId != null ? (Integer) styleIndexes.get(sd.styleId) : null;
            // A base the styles part does not define leaves the style unlinked.
            if (base != null)
                sd.kind.setStyleIndex(base.intValue());
        }
    }

    /**
     * A style's numPr, kept in its definition (range: numId, ilvl) until the numbering part is
     * read, names its list as a paragraph's does (209, 210).
     */
    protected void addStyleLists() {
        for (int i = 0; i < styleDefinitions.size(); i++) {
            StyleDefinition sd = (StyleDefinition) styleDefinitions.get(i);
            PropertyMap props = (PropertyMap) (sd.kind instanceof CharacterStyle ? ((CharacterStyle) sd.kind).getListProps()
                    : sd.kind instanceof NumberingStyle ? ((NumberingStyle) sd.kind).getTableProps() : null);
            // Only character and numbering styles carry these properties; other kinds are skipped.
            // A numId the numbering part lacks gives 209 the value -1.
            if (sd.range != null && props != null) {
                props.setProperty(209, IntProperty.valueOf(getLevel(sd.range.first)));
                props.setProperty(210, IntProperty.valueOf(sd.range.second));
            }
        }
    }

    /**
     * The content type of a picture, from the extension of its part name.
     */
    protected static String contentTypeOf(String partName) {
        // A name without a dot uses the whole name as the extension. "a.PNG" gives "image/png",
        // and "a.emf" gives "image/x-emf".
        String ext = partName.substring(partName.lastIndexOf('.') + 1).toLowerCase();
        if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("jpe"))
            return "image/jpeg";
        if (ext.equals("tif"))
            return "image/tiff";
        if (ext.equals("emf") || ext.equals("wmf"))
            return "image/x-" + ext;
        return "image/" + ext;
    }

    /**
     * A cancelled load stops at the next element.
     */
    @Override
    public void onElement() {
        if (isCancelled())
            throw new CancelException();
    }

    @Override
    public void onProgress(long bytesRead, long totalBytes) {
        // The value is in tenths of a percent: 512 of 2048 bytes gives 250. The listener is told
        // only when the value changes, and an unknown total reports 0.
        int percent = totalBytes > 0 ? (int) (bytesRead * 1000 / totalBytes) : 0;
        if (percent != progress) {
            progress = percent;
            notifyProgress(percent);
        }
    }

    @Override
    public Document getDocument() {
        return document;
    }

    @Override
    public ThemeData getFontTable() {
        return theme;
    }

    @Override
    public Builder getStyles() {
        // With no story set, the handlers write to the main text.
        return story != null ? story : document.getLogReader();
    }

    @Override
    public void addStyleDefinition(StyleDefinition sd) {
        // A style without styleId or of an unknown kind is not kept.
        if (sd != null && sd.kind != null)
            styleDefinitions.add(sd);
    }

    @Override
    public int getId(String name) {
        Integer index = (Integer) styleIndexes.get(name);
        return index != null ? index.intValue() : -1;
    }

    @Override
    public int countOf(String name) {
        return name != null ? document.findName(name) : -1;
    }

    /**
     * The picture entry of a relationship of the main part; the same relationship gives the same
     * entry.
     */
    @Override
    public int findIndex(String name) throws XmlParseException {
        Integer index = (Integer) pictureIndexes.get(name);
        // Each relationship is added to the document once, and later lookups reuse its entry
        // index.
        if (index == null) {
            Relationship relationship = relationships.getRelationship(name);
            // A relationship id the main part does not define is a parse error. A target missing
            // from the package is a part error.
            if (relationship == null)
                throw new XmlParseException();
            String partName = resolve(partFolder, relationship.target);
            if (zipFile.getEntry(partName) == null)
                throw new PartException();
            index = Integer.valueOf(document.addEntry(new ZipPart(zipFile, partName, contentTypeOf(partName))));
            pictureIndexes.put(name, index);
        }
        return index.intValue();
    }

    /**
     * Tables: begin, table, row and cell properties, end of cell, row and table.
     */
    @Override
    public void finishBody() {
        getStyles().beginScope();
    }

    @Override
    public void removeRunProperty(FontTable property) {
        getStyles().setScopeStyle(property);
    }

    @Override
    public void addTable(RowBoundary table) {
        getStyles().setScopeParagraph(table);
    }

    @Override
    public void addField(CellBoundary field) {
        getStyles().setParagraphProperty(field);
    }

    @Override
    public void flushPending() {
        getStyles().flushProperty();
    }

    @Override
    public void finishRun() {
        getStyles().endScope();
    }

    @Override
    public void finishParagraph() {
        getStyles().popScope();
    }

    /**
     * The section properties at the end of the body close the last section.
     */
    @Override
    public void addStyleRef(ParagraphFormat style) {
        // The pending section is set before endTable so the closing step can use it.
        getStyles().setPendingSection(style);
        getStyles().endTable();
    }

    /**
     * The exceptions a row makes to its table's properties are not kept.
     */
    @Override
    public void addRunProperty(FontTable property) {
    }

    @Override
    public void setList(int kind, LinkedList list) {
        namespaces = list;
    }

    @Override
    public void setBytePair(int kind, BytePair pair) {
        mainNamespace = pair;
    }

    @Override
    public void setAttribute(int kind, Property prop) {
        attributes.put(Integer.valueOf(kind), prop);
    }

    /**
     * A comment's text has been read into the comment story: its properties close it.
     */
    @Override
    public void setCommentProperties(int commentId, PropertyMap properties) {
        // Valid only while the comments part is read, the one time story holds the comment view.
        comments.put(Integer.valueOf(commentId), Integer.valueOf(story.addProperty(properties)));
    }

    @Override
    public void addSection(UnknownData section) {
        sections.add(section);
    }

    /**
     * The list a paragraph's numPr names by numId; none (numId 0, or one the numbering part lacks): -1.
     */
    @Override
    public int getLevel(int numId) {
        // A SparseIntArray with default -1 gives -1 for numId 0 or any numId that was never added.
        return nums.get(numId, -1);
    }

    @Override
    public int lookupIndex(int abstractNumId) {
        return abstractNums.get(abstractNumId, -1);
    }

    /**
     * An abstractNum (applyRun) and a num (removeRun) of the numbering part become lists of the
     * document, as the .doc reader's list definitions and overrides.
     */
    @Override
    public void applyRun(ListTemplate abstractNum, int abstractNumId) {
        abstractNums.put(abstractNumId, document.addRange(abstractNum));
    }

    @Override
    public void removeRun(ListTemplate num, int numId) {
        nums.put(numId, document.addRange(num));
    }

    /**
     * A section's footer (registerString) and header (lookupString) references: the slot and the
     * relationship id of the part give the id of its story, -1 when the part is missing.
     */
    @Override
    public int registerString(int kind, String string) {
        return readStory(false, kind, string);
    }

    @Override
    public int lookupString(int kind, String string) {
        return readStory(true, kind, string);
    }

    @Override
    public void setProperty(String name, String value) {
    }

    /**
     * Footnotes and endnotes are not read: references to them find no note (-1); comment ranges
     * are not marked.
     */
    @Override
    public int getIndexOf(String name) {
        return -1;
    }

    @Override
    public int getCode(String name) {
        return -1;
    }

    @Override
    public boolean hasPart(String name) {
        return true;
    }

    @Override
    public void skipElement(String name) {
    }

    @Override
    public void beginElement(String firstQName) {
    }

    /**
     * Fields, hyperlinks and bookmarks are not marked in the model; the text of a field's result
     * and of a hyperlink is read as ordinary runs.
     */
    @Override
    public void endBody() {
    }

    @Override
    public void startBody() {
    }

    @Override
    public void resetState() {
    }

    @Override
    public void beginPart(String name) {
    }

    @Override
    public void addPart(String name, String data) throws XmlParseException {
    }

    @Override
    public void finishTable() {
    }

    @Override
    public void addRelationship(String id, String type, String target, String targetMode) {
    }

    @Override
    public void endPart(String name) {
    }

    @Override
    public void popLevel(int i) {
    }

    /**
     * Byte positions in the part being read, for the ranges kept of drawings and settings:
     * getPosition gives where listening began, readByte the position now.
     */
    @Override
    public void onBegin() throws IOException {
        // Takes the current parser's byte count at this moment, so it must be called while a part
        // is being read.
        listenStart = currentParser.getBytesRead();
    }

    @Override
    public long getPosition() {
        return listenStart;
    }

    @Override
    public int readByte() throws IOException {
        return (int) currentParser.getBytesRead();
    }

    @Override
    public void onStartElement(String qName, Attributes attributes) throws IOException {
    }

    @Override
    public void onEndElement(String qName) throws IOException {
    }

    @Override
    public void onCharacters(char[] ac, int i, int j) throws IOException {
    }
}
