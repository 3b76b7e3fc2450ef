package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.math.MathParagraph;
import com.lanrobex.office.powerpoint.math.OMath;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * This element specifies a custom XML markup which may be associated with a cell of a table. This element allows the
 * association of individual WordprocessingML elements within a document back to elements within one or more custom
 * XML data parts. Each cell level custom XML markup must specify one and only one corresponding custom XML element
 * within a single XML data part. This association is described within an XML schema attached to the main document part
 * of the WordprocessingML document and a custom relationship between the main document part and a single XML data part
 * contained within the document package.
 */
public class CustomXmlCell extends ElementNode {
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
     * Every list below keeps its own kind of child in document order and starts empty, never null.
     * The order between different kinds is not kept.
     */
    public List cells;
    public List customXmls;
    /** This element specifies the sdt content */
    public List sdts;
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
     * All lists are built eagerly so that createChild can append directly and readers never see
     * null.
     */
    public CustomXmlCell() {
        this.cells = new ArrayList();
        this.customXmls = new ArrayList();
        this.sdts = new ArrayList();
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
        // The element attribute is required: new String(null) throws NullPointerException if it is
        // missing.
        String valueElement = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
        this.element = new String(valueElement);
    }

    @Override
    public ElementNode createChild(String localName) {
        ElementNode chendNode;

        // A second customXmlPr replaces the first. All other children accumulate.
        if ("customXmlPr".equals(localName)) {
            this.customXmlPr = new CustomXmlPr();
            chendNode = this.customXmlPr;
            return chendNode;
        } else if ("tc".equals(localName)) {
            TableCell tableCell = new TableCell();
            this.cells.add(tableCell);
            chendNode = tableCell;
            return chendNode;
        } else if ("customXml".equals(localName)) {
            // A nested customXml is parsed as another CustomXmlCell, which allows nesting at cell
            // level to any depth.
            CustomXmlCell customXmlCell = new CustomXmlCell();
            this.customXmls.add(customXmlCell);
            chendNode = customXmlCell;
            return chendNode;
        } else if ("sdt".equals(localName)) {
            // A content control here parses as SdtCell, which matches the cell context of this
            // wrapper.
            SdtCell contentCellContent = new SdtCell();
            this.sdts.add(contentCellContent);
            chendNode = contentCellContent;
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
            // Bookmark, move, and comment range ends all use MarkupRange, and are told apart only
            // by the list they are stored in.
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
            // Custom XML range starts are TrackChange nodes, and their ends are CustomXmlRangeEnd
            // nodes.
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
        // Any unlisted child name throws RuntimeException.
        throw new RuntimeException("Element 'CT_CustomXmlCell' sholdn't have child element '" + localName + "'!");
    }

}
