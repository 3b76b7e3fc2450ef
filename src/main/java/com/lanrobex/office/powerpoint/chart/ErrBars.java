/*
 * Parses the error bars of a data series: direction, bar type, value type, end cap flag, plus and
 * minus values, a single numeric value, shape properties and extensions. createChild builds the
 * node for each known child name, keeps it in its field and returns it. Unknown names throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

public class ErrBars extends ElementNode {
	/*
	 * Reads the CT_ErrBars element: the error bars of a data series.
	 */
	public ErrDirection errDir;
	public ErrBarType errBarType ;
	public ErrValType errValType ;
	public BooleanValue noEndCap ;
	/**
	 * plus and minus are NumVal nodes, while val is a DoubleVal, which reads its number from its
	 * own val attribute with Double.parseDouble.
	 */
	public NumVal plus ;
	public NumVal minus ;
	public DoubleVal val ;
	public ShapeProperties spPr ;
	public ExtensionList extLst ;
	
	@Override
	public ElementNode createChild(String localName) {
		if ("errDir".equals(localName)) {
			errDir = new ErrDirection();
			return errDir;
		} else if ("errBarType".equals(localName)) {
			errBarType = new ErrBarType();
			return errBarType;
		} else if ("errValType".equals(localName)) {
			errValType  = new ErrValType();
			return errValType ;
		} else if ("noEndCap".equals(localName)) {
			noEndCap  = new BooleanValue();
			return noEndCap ;
		} else if ("plus".equals(localName)) {
			plus  = new NumVal();
			return plus ;
		} else if ("minus".equals(localName)) {
			minus  = new NumVal();
			return minus ;
		} else if ("val".equals(localName)) {
			val  = new DoubleVal();
			return val ;
		} else if ("spPr".equals(localName)) {
			spPr  = new ShapeProperties();
			return spPr ;
		} 
		else if ("extLst".equals(localName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_ErrBars' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}
}
