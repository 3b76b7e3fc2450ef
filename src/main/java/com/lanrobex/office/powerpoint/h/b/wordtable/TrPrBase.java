/*
 * Collects the row-property child elements of a table row into one list per element name. The
 * element has no attributes of its own. createChild maps each known local name to a new node of
 * the matching type, appends it to that name's list and returns the same instance so the caller
 * can populate it. Lists keep document order and accept repeats, so a second gridBefore becomes a
 * second entry rather than replacing the first.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TrPrBase extends ElementNode {
    /**
     * Every list starts empty and is never reassigned here, so an absent child shows up as an
     * empty list, never as null.
     */
    public List<CnfStyle> cnfStyles = new ArrayList<CnfStyle>();
    public List<DecimalNumber> divIds = new ArrayList<DecimalNumber>();
    public List<DecimalNumber> gridBefores = new ArrayList<DecimalNumber>();
    public List<DecimalNumber> gridAfters = new ArrayList<DecimalNumber>();
    public List<TblWidth> wBefores = new ArrayList<TblWidth>();
    public List<TblWidth> wAfters = new ArrayList<TblWidth>();
    public List<OnOffValue> cantSplits = new ArrayList<OnOffValue>();
    public List<TrHeight> trHeights = new ArrayList<TrHeight>();
    public List<OnOffValue> tblHeaders = new ArrayList<OnOffValue>();
    public List<TblWidth> tblCellSpacings = new ArrayList<TblWidth>();
    public List<Jc> jcs = new ArrayList<Jc>();
    public List<OnOffValue> hiddens = new ArrayList<OnOffValue>();

    @Override
    public void readAttributes(Attributes attributes) {

    }

    @Override
    public ElementNode createChild(String localName) {
        ElementNode node = null;

        // Several names share a node type: divId, gridBefore and gridAfter all become
        // DecimalNumber, and cantSplit, tblHeader and hidden all become OnOffValue. Only the list
        // a node lands in records which element it came from.
        if ("cnfStyle".equals(localName)) {
            node = new CnfStyle();
            cnfStyles.add((CnfStyle) node);
        } else if ("divId".equals(localName)) {
            node = new DecimalNumber();
            divIds.add((DecimalNumber) node);
        } else if ("gridBefore".equals(localName)) {
            node = new DecimalNumber();
            gridBefores.add((DecimalNumber) node);
        } else if ("gridAfter".equals(localName)) {
            node = new DecimalNumber();
            gridAfters.add((DecimalNumber) node);
        } else if ("wBefore".equals(localName)) {
            node = new TblWidth();
            wBefores.add((TblWidth) node);
        } else if ("wAfter".equals(localName)) {
            node = new TblWidth();
            wAfters.add((TblWidth) node);
        } else if ("cantSplit".equals(localName)) {
            node = new OnOffValue();
            cantSplits.add((OnOffValue) node);
        } else if ("trHeight".equals(localName)) {
            node = new TrHeight();
            trHeights.add((TrHeight) node);
        } else if ("tblHeader".equals(localName)) {
            node = new OnOffValue();
            tblHeaders.add((OnOffValue) node);
        } else if ("tblCellSpacing".equals(localName)) {
            node = new TblWidth();
            tblCellSpacings.add((TblWidth) node);
        } else if ("jc".equals(localName)) {
            node = new Jc();
            jcs.add((Jc) node);
        } else if ("hidden".equals(localName)) {
            node = new OnOffValue();
            hiddens.add((OnOffValue) node);
        } else
            throw new RuntimeException(
                    "Element 'CT_TrPrBase' sholdn't have child element '"
                            + localName + "'!");

        // Any unknown name throws RuntimeException in the final else, so the returned node is
        // never null.
        return node;
    }
}
