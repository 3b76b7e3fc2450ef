package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.math.MathParagraph;
import com.lanrobex.office.powerpoint.math.OMath;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * This element specifies a custom XML markup which may be associated with block level runs. This element allows the
 * association of individual WordprocessingML elements within a document back to elements within one or more custom
 * XML data parts. Each block level custom XML markup must specify one and only one corresponding custom XML element
 * within a single XML data part. This association is described within an XML schema attached to the main document part
 * of the WordprocessingML document and a custom relationship between the main document part and a single XML data part
 * contained within the document package.
 */
public class CustomXmlBlock extends ElementNode {
    /**
     * This attribute specifies a unique URI which is used to identify the schema which governs the structure of the
     * contents of the custom XML element defined by the element declaration.
     */
    public String uri;
    /**
     * This attribute specifies the element name of the custom XML element within the custom XML data part to which this
     * custom XML tag is associated.
     */
    public String element;
    /**
     * This element specifies the properties which are set for the custom XML markup. Custom XML properties declare the
     * determination of w:placeholderName and w:attr/@w:val attributes at read time. These values, along with the custom
     * XML markup's w:element and w:uri, determine an XPath query string (for example: "/a:element/a:ns1:element[@a:ns1:attr1='val1']/#a:text"
     * ). XML the value is then used to determine the placeholder displayed in the custom XML markup.
     */
    public CustomXmlPr customXmlPr;
    /**
     * Every list below holds one kind of child in the order it appears, and each list is created
     * empty in the constructor. Children of different kinds are split across lists, so their order
     * relative to each other is not kept.
     */
    public List customXmls;
    /** This element specifies the sdt content */
    public List sdts;
    public List paragraphs;
    public List tables;
    public List proofErrors;
    public List permStarts;
    public List permEnds;
    public List bookmarkStarts;
    public List bookmarkEnds;
    public List moveFromRangeStarts;
    public List moveFromRangeEnds;
    public List moveToRangeStarts;
    public List moveToRangeEnds;
    public List commentRangeStarts;
    public List commentRangeEnds;
    public List customXmlInsRangeStarts;
    public List customXmlInsRangeEnds;
    public List customXmlDelRangeStarts;
    public List customXmlDelRangeEnds;
    public List customXmlMoveFromRangeStarts;
    public List customXmlMoveFromRangeEnds;
    public List customXmlMoveToRangeStarts;
    public List customXmlMoveToRangeEnds;
    public List insertions;
    public List deletions;
    public List moveFroms;
    public List moveTos;
    public List oMathParas;
    public List oMaths;


    /**
     * All lists are created up front so that createChild can always add without null checks, and
     * readers always see an empty list rather than null.
     */
    public CustomXmlBlock() {
        this.customXmls = new ArrayList();
        this.sdts = new ArrayList();
        this.paragraphs = new ArrayList();
        this.tables = new ArrayList();
        this.proofErrors = new ArrayList();
        this.permStarts = new ArrayList();
        this.permEnds = new ArrayList();
        this.bookmarkStarts = new ArrayList();
        this.bookmarkEnds = new ArrayList();
        this.moveFromRangeStarts = new ArrayList();
        this.moveFromRangeEnds = new ArrayList();
        this.moveToRangeStarts = new ArrayList();
        this.moveToRangeEnds = new ArrayList();
        this.commentRangeStarts = new ArrayList();
        this.commentRangeEnds = new ArrayList();
        this.customXmlInsRangeStarts = new ArrayList();
        this.customXmlInsRangeEnds = new ArrayList();
        this.customXmlDelRangeStarts = new ArrayList();
        this.customXmlDelRangeEnds = new ArrayList();
        this.customXmlMoveFromRangeStarts = new ArrayList();
        this.customXmlMoveFromRangeEnds = new ArrayList();
        this.customXmlMoveToRangeStarts = new ArrayList();
        this.customXmlMoveToRangeEnds = new ArrayList();
        this.insertions = new ArrayList();
        this.deletions = new ArrayList();
        this.moveFroms = new ArrayList();
        this.moveTos = new ArrayList();
        this.oMathParas = new ArrayList();
        this.oMaths = new ArrayList();
    }


    @Override
    public void readAttributes(Attributes attrs) {
        // The uri attribute is optional and stays null when absent.
        String valueUri = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
        if (valueUri != null)
            this.uri = new String(valueUri);
        // The element attribute is required: if it is missing, new String(null) throws
        // NullPointerException.
        String valueElement = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
        this.element = new String(valueElement);
    }

    @Override
    public ElementNode createChild(String localName) {
        ElementNode chendNode;

        // A repeated customXmlPr replaces the earlier one. Every other child kind is appended to
        // its list.
        if ("customXmlPr".equals(localName)) {
            this.customXmlPr = new CustomXmlPr();
            chendNode = this.customXmlPr;
            return chendNode;
        } else if ("customXml".equals(localName)) {
            CustomXmlBlock customXmlBlock = new CustomXmlBlock();
            this.customXmls.add(customXmlBlock);
            chendNode = customXmlBlock;
            return chendNode;
        } else if ("sdt".equals(localName)) {
            SdtBlock contentBlockContent = new SdtBlock();
            this.sdts.add(contentBlockContent);
            chendNode = contentBlockContent;
            return chendNode;
        } else if ("p".equals(localName)) {
            Paragraph paragraph = new Paragraph();
            this.paragraphs.add(paragraph);
            chendNode = paragraph;
            return chendNode;
        } else if ("tbl".equals(localName)) {
            Table table = new Table();
            this.tables.add(table);
            chendNode = table;
            return chendNode;
        } else if ("proofErr".equals(localName)) {
            ProofError proofErr = new ProofError();
            this.proofErrors.add(proofErr);
            chendNode = proofErr;
            return chendNode;
        } else if ("permStart".equals(localName)) {
            PermStart row = new PermStart();
            this.permStarts.add(row);
            chendNode = row;
            return chendNode;
        } else if ("permEnd".equals(localName)) {
            PermEnd cell = new PermEnd();
            this.permEnds.add(cell);
            chendNode = cell;
            return chendNode;
        } else if ("bookmarkStart".equals(localName)) {
            Bookmark bookmarkStart = new Bookmark();
            this.bookmarkStarts.add(bookmarkStart);
            chendNode = bookmarkStart;
            return chendNode;
        } else if ("bookmarkEnd".equals(localName)) {
            // All end markers and comment range starts share the MarkupRange type. Only the list
            // they land in tells them apart, so when adding new kinds, map each one to its own
            // list.
            MarkupRange bookmarkRange = new MarkupRange();
            this.bookmarkEnds.add(bookmarkRange);
            chendNode = bookmarkRange;
            return chendNode;
        } else if ("moveFromRangeStart".equals(localName)) {
            MoveRangeStart markupRange = new MoveRangeStart();
            this.moveFromRangeStarts.add(markupRange);
            chendNode = markupRange;
            return chendNode;
        } else if ("moveFromRangeEnd".equals(localName)) {
            MarkupRange bookmarkRange = new MarkupRange();
            this.moveFromRangeEnds.add(bookmarkRange);
            chendNode = bookmarkRange;
            return chendNode;
        } else if ("moveToRangeStart".equals(localName)) {
            MoveRangeStart markupRange = new MoveRangeStart();
            this.moveToRangeStarts.add(markupRange);
            chendNode = markupRange;
            return chendNode;
        } else if ("moveToRangeEnd".equals(localName)) {
            MarkupRange bookmarkRange = new MarkupRange();
            this.moveToRangeEnds.add(bookmarkRange);
            chendNode = bookmarkRange;
            return chendNode;
        } else if ("commentRangeStart".equals(localName)) {
            MarkupRange bookmarkRange = new MarkupRange();
            this.commentRangeStarts.add(bookmarkRange);
            chendNode = bookmarkRange;
            return chendNode;
        } else if ("commentRangeEnd".equals(localName)) {
            MarkupRange bookmarkRange = new MarkupRange();
            this.commentRangeEnds.add(bookmarkRange);
            chendNode = bookmarkRange;
            return chendNode;
        } else if ("customXmlInsRangeStart".equals(localName)) {
            // Custom XML range starts are TrackChange nodes, while their matching ends are
            // CustomXmlRangeEnd nodes.
            TrackChange trackChange = new TrackChange();
            this.customXmlInsRangeStarts.add(trackChange);
            chendNode = trackChange;
            return chendNode;
        } else if ("customXmlInsRangeEnd".equals(localName)) {
            CustomXmlRangeEnd customXmlMarkupRange = new CustomXmlRangeEnd();
            this.customXmlInsRangeEnds.add(customXmlMarkupRange);
            chendNode = customXmlMarkupRange;
            return chendNode;
        } else if ("customXmlDelRangeStart".equals(localName)) {
            TrackChange trackChange = new TrackChange();
            this.customXmlDelRangeStarts.add(trackChange);
            chendNode = trackChange;
            return chendNode;
        } else if ("customXmlDelRangeEnd".equals(localName)) {
            CustomXmlRangeEnd customXmlMarkupRange = new CustomXmlRangeEnd();
            this.customXmlDelRangeEnds.add(customXmlMarkupRange);
            chendNode = customXmlMarkupRange;
            return chendNode;
        } else if ("customXmlMoveFromRangeStart".equals(localName)) {
            TrackChange trackChange = new TrackChange();
            this.customXmlMoveFromRangeStarts.add(trackChange);
            chendNode = trackChange;
            return chendNode;
        } else if ("customXmlMoveFromRangeEnd".equals(localName)) {
            CustomXmlRangeEnd customXmlMarkupRange = new CustomXmlRangeEnd();
            this.customXmlMoveFromRangeEnds.add(customXmlMarkupRange);
            chendNode = customXmlMarkupRange;
            return chendNode;
        } else if ("customXmlMoveToRangeStart".equals(localName)) {
            TrackChange trackChange = new TrackChange();
            this.customXmlMoveToRangeStarts.add(trackChange);
            chendNode = trackChange;
            return chendNode;
        } else if ("customXmlMoveToRangeEnd".equals(localName)) {
            CustomXmlRangeEnd customXmlMarkupRange = new CustomXmlRangeEnd();
            this.customXmlMoveToRangeEnds.add(customXmlMarkupRange);
            chendNode = customXmlMarkupRange;
            return chendNode;
        } else if ("ins".equals(localName)) {
            RunTrackChange cellMergeTrackChange = new RunTrackChange();
            this.insertions.add(cellMergeTrackChange);
            chendNode = cellMergeTrackChange;
            return chendNode;
        } else if ("del".equals(localName)) {
            RunTrackChange cellMergeTrackChange = new RunTrackChange();
            this.deletions.add(cellMergeTrackChange);
            chendNode = cellMergeTrackChange;
            return chendNode;
        } else if ("moveFrom".equals(localName)) {
            RunTrackChange cellMergeTrackChange = new RunTrackChange();
            this.moveFroms.add(cellMergeTrackChange);
            chendNode = cellMergeTrackChange;
            return chendNode;
        } else if ("moveTo".equals(localName)) {
            RunTrackChange cellMergeTrackChange = new RunTrackChange();
            this.moveTos.add(cellMergeTrackChange);
            chendNode = cellMergeTrackChange;
            return chendNode;
        } else if ("oMathPara".equals(localName)) {
            MathParagraph oMathPara = new MathParagraph();
            this.oMathParas.add(oMathPara);
            chendNode = oMathPara;
            return chendNode;
        } else if ("oMath".equals(localName)) {
            OMath oMath = new OMath();
            this.oMaths.add(oMath);
            chendNode = oMath;
            return chendNode;
        }
        // Any child name not listed above throws, so adding a new schema child requires a new
        // branch here.
        throw new RuntimeException("Element 'CT_CustomXmlBlock' sholdn't have child element '" + localName + "'!");
    }

}
