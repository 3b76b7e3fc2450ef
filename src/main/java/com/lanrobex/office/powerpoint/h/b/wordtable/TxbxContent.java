/*
 * Collects the block-level content of a text box: paragraphs, tables, structured blocks, custom
 * XML, revision blocks, math and alternate chunks. It also collects the bookmark, permission,
 * comment, move and revision range markers that can sit between them. The element has no
 * attributes. createChild creates a node of the type matching the child's local name, appends it
 * to that name's list and returns the same instance for the caller to populate. Unknown names
 * throw RuntimeException, so the node never silently drops a child.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.math.MathParagraph;
import com.lanrobex.office.powerpoint.math.OMath;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TxbxContent extends ElementNode {
    /**
     * Each list keeps document order, but order across lists is lost. A paragraph, then a table,
     * then another paragraph ends up as two entries in paragraphs and one in tables, with nothing
     * recording that the table came between them.
     */
    public List<CustomXmlBlock> customXmls = new ArrayList<CustomXmlBlock>();
    public List<SdtBlock> sdts = new ArrayList<SdtBlock>();
    public List<Paragraph> paragraphs = new ArrayList<Paragraph>();
    public List<Table> tables = new ArrayList<Table>();

    /**
     * Start and end markers go to separate lists, and nothing in this class pairs a start with its
     * end.
     */
    public List<ProofError> proofErrs = new ArrayList<ProofError>();
    public List<PermStart> permStarts = new ArrayList<PermStart>();
    public List<PermEnd> permEnds = new ArrayList<PermEnd>();
    public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
    public List<MarkerEnd> bookmarkEnds = new ArrayList<MarkerEnd>();
    public List<MoveRangeStart> moveFromRangeStarts = new ArrayList<MoveRangeStart>();
    public List<MarkerEnd> moveFromRangeEnds = new ArrayList<MarkerEnd>();
    public List<MoveRangeStart> moveToRangeStarts = new ArrayList<MoveRangeStart>();
    public List<MarkerEnd> moveToRangeEnds = new ArrayList<MarkerEnd>();
    /**
     * commentRangeStarts holds MarkerEnd nodes just like commentRangeEnds, so both ends of a
     * comment range share one node type.
     */
    public List<MarkerEnd> commentRangeStarts = new ArrayList<MarkerEnd>();
    public List<MarkerEnd> commentRangeEnds = new ArrayList<MarkerEnd>();

    /**
     * Custom XML range starts use TrackChange, so each carries id, author and an optional date,
     * while the matching ends use CustomXmlRangeEnd.
     */
    public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();
    public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();
    public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();
    public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();
    public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    /**
     * ins, del, moveFrom and moveTo all produce RevisionBlock nodes; only the list they are stored
     * in distinguishes them.
     */
    public List<RevisionBlock> insertions = new ArrayList<RevisionBlock>();
    public List<RevisionBlock> deletions = new ArrayList<RevisionBlock>();
    public List<RevisionBlock> moveFroms = new ArrayList<RevisionBlock>();
    public List<RevisionBlock> moveTos = new ArrayList<RevisionBlock>();
    /**
     * Math children are built with MathParagraph and OMath from the math package rather than types
     * from this package.
     */
    public List<MathParagraph> oMathParas = new ArrayList<MathParagraph>();
    public List<OMath> oMaths = new ArrayList<OMath>();
    public List<AltChunk> altChunks = new ArrayList<AltChunk>();

    @Override
    public void readAttributes(Attributes attributes) {

    }

    @Override
    public ElementNode createChild(String localName) {
        // node is assigned on every matching branch, and the final else throws, so null is never
        // returned.
        ElementNode node = null;

        // Names are compared exactly and case-sensitively, and only the local name is passed in,
        // so the child's namespace is not checked here.
        if ("customXml".equals(localName)) {
            node = new CustomXmlBlock();
            customXmls.add((CustomXmlBlock) node);
        } else if ("sdt".equals(localName)) {
            node = new SdtBlock();
            sdts.add((SdtBlock) node);
        } else if ("p".equals(localName)) {
            node = new Paragraph();
            paragraphs.add((Paragraph) node);
        } else if ("tbl".equals(localName)) {
            node = new Table();
            tables.add((Table) node);
        } else if ("proofErr".equals(localName)) {
            node = new ProofError();
            proofErrs.add((ProofError) node);
        } else if ("permStart".equals(localName)) {
            node = new PermStart();
            permStarts.add((PermStart) node);
        } else if ("permEnd".equals(localName)) {
            node = new PermEnd();
            permEnds.add((PermEnd) node);
        } else if ("bookmarkStart".equals(localName)) {
            node = new Bookmark();
            bookmarkStarts.add((Bookmark) node);
        } else if ("bookmarkEnd".equals(localName)) {
            // bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment range markers all
            // become MarkerEnd nodes.
            node = new MarkerEnd();
            bookmarkEnds.add((MarkerEnd) node);
        } else if ("moveFromRangeStart".equals(localName)) {
            // Both move range starts use MoveRangeStart; only the target list records whether it
            // opens a from range or a to range.
            node = new MoveRangeStart();
            moveFromRangeStarts.add((MoveRangeStart) node);
        } else if ("moveFromRangeEnd".equals(localName)) {
            node = new MarkerEnd();
            moveFromRangeEnds.add((MarkerEnd) node);
        } else if ("moveToRangeStart".equals(localName)) {
            node = new MoveRangeStart();
            moveToRangeStarts.add((MoveRangeStart) node);
        } else if ("moveToRangeEnd".equals(localName)) {
            node = new MarkerEnd();
            moveToRangeEnds.add((MarkerEnd) node);
        } else if ("commentRangeStart".equals(localName)) {
            node = new MarkerEnd();
            commentRangeStarts.add((MarkerEnd) node);
        } else if ("commentRangeEnd".equals(localName)) {
            node = new MarkerEnd();
            commentRangeEnds.add((MarkerEnd) node);
        } else if ("customXmlInsRangeStart".equals(localName)) {
            node = new TrackChange();
            customXmlInsRangeStarts.add((TrackChange) node);
        } else if ("customXmlInsRangeEnd".equals(localName)) {
            node = new CustomXmlRangeEnd();
            customXmlInsRangeEnds.add((CustomXmlRangeEnd) node);
        } else if ("customXmlDelRangeStart".equals(localName)) {
            node = new TrackChange();
            customXmlDelRangeStarts.add((TrackChange) node);
        } else if ("customXmlDelRangeEnd".equals(localName)) {
            node = new CustomXmlRangeEnd();
            customXmlDelRangeEnds.add((CustomXmlRangeEnd) node);
        } else if ("customXmlMoveFromRangeStart".equals(localName)) {
            node = new TrackChange();
            customXmlMoveFromRangeStarts.add((TrackChange) node);
        } else if ("customXmlMoveFromRangeEnd".equals(localName)) {
            node = new CustomXmlRangeEnd();
            customXmlMoveFromRangeEnds.add((CustomXmlRangeEnd) node);
        } else if ("customXmlMoveToRangeStart".equals(localName)) {
            node = new TrackChange();
            customXmlMoveToRangeStarts.add((TrackChange) node);
        } else if ("customXmlMoveToRangeEnd".equals(localName)) {
            node = new CustomXmlRangeEnd();
            customXmlMoveToRangeEnds.add((CustomXmlRangeEnd) node);
        } else if ("ins".equals(localName)) {
            node = new RevisionBlock();
            insertions.add((RevisionBlock) node);
        } else if ("del".equals(localName)) {
            node = new RevisionBlock();
            deletions.add((RevisionBlock) node);
        } else if ("moveFrom".equals(localName)) {
            node = new RevisionBlock();
            moveFroms.add((RevisionBlock) node);
        } else if ("moveTo".equals(localName)) {
            node = new RevisionBlock();
            moveTos.add((RevisionBlock) node);
        } else if ("oMathPara".equals(localName)) {
            node = new MathParagraph();
            oMathParas.add((MathParagraph) node);
        } else if ("oMath".equals(localName)) {
            node = new OMath();
            oMaths.add((OMath) node);
        } else if ("altChunk".equals(localName)) {
            node = new AltChunk();
            altChunks.add((AltChunk) node);
        } else
            throw new RuntimeException(
                    "Element 'CT_TxbxContent' sholdn't have child element '"
                            + localName + "'!");

        return node;
    }
}
