package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The math of a text paragraph: an mc:AlternateContent whose Choice holds an a14:m with math
 * paragraphs (oMathPara), kept in formulas in document order. The Fallback (a picture of the
 * formula) is skipped.
 */
public class FormulaContent extends ElementNode {

    /**
     * Holds a MathParagraph for each oMathPara, in document order.
     */
    public List formulas = new ArrayList();

    @Override
    public void readAttributes(Attributes attributes) {
    }

    @Override
    public ElementNode createChild(String tagName) {
        // Choice and m are only wrappers, so returning this lets their oMathPara children land
        // directly in formulas.
        if ("Choice".equals(tagName) || "m".equals(tagName)) {
            return this;
        } else if ("oMathPara".equals(tagName)) {
            MathParagraph formula = new MathParagraph();
            formulas.add(formula);
            return formula;
        }
        // Anything else, Fallback included, goes to a GenericElement that is never kept, so it is
        // dropped.
        return new GenericElement();
    }
}
