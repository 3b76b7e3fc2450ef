/*
 * Builds the root node of a chart part from its child elements: createChild maps each known local
 * name to a fresh node, keeps it in the matching field and returns it so that child can be filled
 * in turn. The chart field leads to the Chart node and from there to the plot area, legend and the
 * rest, while shape and text properties use node types from the theme package. readAttributes
 * reads nothing, so the root carries no data of its own, and every field stays null until its
 * element appears.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

/**
 * Root node of a chart part (CT_ChartSpace). Each child element goes into its own field.
 */
public class ChartSpace extends ElementNode
{
	public BooleanValue date1904;

	public TextLanguageId lang;

	public BooleanValue roundedCorners;

	public AlternateContent alternateContent;

	public Style style;

	/**
	 * clrMapOvr and pivotSource are both held as GenericElement, with no typed fields for their
	 * content.
	 */
	public GenericElement colorMapOverride;

	public GenericElement pivotSource;

	public Protection protection;

	public Chart chart;

	public ShapeProperties shapeProperties;

	public TextProperties textProperties;

	public ExternalData externalData;

	public PrintSettings printSettings;

	public RelId userShapes;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_ChartSpace
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// Each element name picks one branch, and a repeated name replaces the earlier node in its
		// field. Any name not listed falls to the final else and throws a RuntimeException out of
		// this method.
		if ("date1904".equals(name))	//$NON-NLS-1$
		{
			this.date1904 = new BooleanValue();
			child = date1904;
		}
		else if ("lang".equals(name))	//$NON-NLS-1$
		{
			this.lang = new TextLanguageId();
			child = lang;
		}
		else if ("roundedCorners".equals(name))	//$NON-NLS-1$
		{
			this.roundedCorners = new BooleanValue();
			child = roundedCorners;
		}
		else if ("AlternateContent".equals(name))	//$NON-NLS-1$
		{
			this.alternateContent = new AlternateContent();
			child = alternateContent;
		}
		else if ("style".equals(name))	//$NON-NLS-1$
		{
			this.style = new Style();
			child = style;
		}
		else if ("clrMapOvr".equals(name))	//$NON-NLS-1$
		{
			this.colorMapOverride = new GenericElement();
			child = colorMapOverride;
		}
		else if ("pivotSource".equals(name))	//$NON-NLS-1$
		{
			this.pivotSource = new GenericElement();
			child = pivotSource;
		}
		else if ("protection".equals(name))	//$NON-NLS-1$
		{
			this.protection = new Protection();
			child = protection;
		}
		else if ("chart".equals(name))	//$NON-NLS-1$
		{
			this.chart = new Chart();
			child = chart;
		}
		else if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else if ("txPr".equals(name))	//$NON-NLS-1$
		{
			this.textProperties = new TextProperties();
			child = textProperties;
		}
		else if ("externalData".equals(name))	//$NON-NLS-1$
		{
			this.externalData = new ExternalData();
			child = externalData;
		}
		else if ("printSettings".equals(name))	//$NON-NLS-1$
		{
			this.printSettings = new PrintSettings();
			child = printSettings;
		}
		else if ("userShapes".equals(name))	//$NON-NLS-1$
		{
			this.userShapes = new RelId();
			child = userShapes;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_ChartSpace' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		return child;
	}
}
