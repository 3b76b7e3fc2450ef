package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Matrix properties (mPr). Each stays null when its child is absent.
 */
public class MatrixPr extends ElementNode {

    public YAlign baseJc;
    public OnOff plcHide;
    public IntegerValue rSpRule;
    public IntegerValue cGpRule;
    public UnsignedInteger rSp;
    public TwipsMeasure cSp;
    public UnsignedInteger cGp;
    public MatrixColumns columns;
    public MathCtrlPr ctrlPr;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("baseJc".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.baseJc = new YAlign();
            child = this.baseJc;
        } else if ("plcHide".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.plcHide = new OnOff();
            child = this.plcHide;
        } else if ("rSpRule".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.rSpRule = new IntegerValue();
            child = this.rSpRule;
        } else if ("cGpRule".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.cGpRule = new IntegerValue();
            child = this.cGpRule;
        } else if ("rSp".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.rSp = new UnsignedInteger();
            child = this.rSp;
        } else if ("cSp".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.cSp = new TwipsMeasure();
            child = this.cSp;
        } else if ("cGp".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.cGp = new UnsignedInteger();
            child = this.cGp;
        } else if ("mcs".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.columns = new MatrixColumns();
            child = this.columns;
        } else if ("ctrlPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.ctrlPr = new MathCtrlPr();
            child = this.ctrlPr;
        } else {
            throw new RuntimeException("Element 'CT_MPr' sholdn't have child element '" + localName + "'!");
        }
        return child;
    }

    @Override
    public void readAttributes(Attributes attributes) {
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}
