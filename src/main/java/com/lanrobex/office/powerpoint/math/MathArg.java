/*
 * Parses the body of a math argument. findChild routes each child: argPr and ctrlPr fill their
 * single fields, while any other name goes to createMathObject, whose node is appended to elements
 * and returned for the parser to fill; names it does not know raise a RuntimeException. Matching
 * uses the local name only, so the namespace URI passed in is not consulted, and createChild
 * reaches the same path with a null URI.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Parse node for a math argument (e, num, den, sub, sup, deg, lim, fName): optional argPr and
 * ctrlPr, and the math objects it holds, kept in document order in elements.
 */
public class MathArg extends ElementNode {

    private static final String NS = "http://schemas.openxmlformats.org/officeDocument/2006/math";

    public MathArgPr sizeProp;
    public MathCtrlPr ctrlPr;
    public List elements = new ArrayList();

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        // Property children are checked first so they never land in elements; a repeated argPr or
        // ctrlPr overwrites the earlier node.
        if ("argPr".equals(name)) {
            sizeProp = new MathArgPr();
            return sizeProp;
        } else if ("ctrlPr".equals(name)) {
            ctrlPr = new MathCtrlPr();
            return ctrlPr;
        }
        node = createMathObject(name);
        if (node == null) {
            throw new RuntimeException("Element 'CT_OMathArg' sholdn't have child element '" + name + "'!");
        }
        // Appending before returning keeps elements in document order: for an e holding r, f, r
        // the list ends as Run, Fraction, Run.
        elements.add(node);
        return node;
    }

    /**
     * The math objects an argument holds, by element name; null for any other name.
     */
    static ElementNode createMathObject(String name) {
        // Each call builds a new, empty node, so every occurrence of a name gets its own object.
        if ("acc".equals(name)) {
            return new Accent();
        } else if ("bar".equals(name)) {
            return new Bar();
        } else if ("box".equals(name)) {
            return new MathBox();
        } else if ("borderBox".equals(name)) {
            return new BorderBox();
        } else if ("d".equals(name)) {
            return new Delimiter();
        } else if ("eqArr".equals(name)) {
            return new EqArray();
        } else if ("f".equals(name)) {
            return new Fraction();
        } else if ("func".equals(name)) {
            return new Func();
        } else if ("groupChr".equals(name)) {
            return new GroupChr();
        } else if ("limLow".equals(name)) {
            return new Limit();
        } else if ("limUpp".equals(name)) {
            return new Nary();
        } else if ("m".equals(name)) {
            return new Matrix();
        } else if ("nary".equals(name)) {
            return new NaryOperator();
        } else if ("phant".equals(name)) {
            return new Phantom();
        } else if ("rad".equals(name)) {
            return new Radical();
        } else if ("sPre".equals(name)) {
            return new PreScript();
        } else if ("sSub".equals(name)) {
            return new Subscript();
        } else if ("sSubSup".equals(name)) {
            return new SubSupScript();
        } else if ("sSup".equals(name)) {
            return new SuperScript();
        } else if ("r".equals(name)) {
            return new Run();
        }
        // A null here is the signal findChild turns into its exception; any caller of
        // createMathObject must check for it.
        return null;
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}
