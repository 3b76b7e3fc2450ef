/*
 * Parses a sectPr element into a ParagraphFormat of section settings and hands that format to a
 * SectionCallback when the element ends. startElement creates a fresh format. Child elements are
 * then dispatched through the handlers table to parsers that call back into this object, either
 * directly through the sink and listener methods or through small adapter handlers. Each callback
 * stores one value under a numeric property id. Header and footer references are first turned into
 * ids through the ParseContext. The context and callback are held only through weak references, so
 * they must stay reachable elsewhere for the whole parse.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringElement;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.properties.ShadingList;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class SectionProperties extends SequenceHandler implements PageMarginSink, PageNumTypeSink, PageSizeSink, ColumnsListener
{
	/**
	 * Selects which id table setHeaderFooterRef uses: FOOTER_TYPE 0 picks FOOTER_PROPERTY_IDS and
	 * HEADER_TYPE 1 picks HEADER_PROPERTY_IDS.
	 */
	static int FOOTER_TYPE = 0;
	static int HEADER_TYPE = 1;

	/**
	 * This is the format being filled for the current sectPr. It is only created in startElement,
	 * so every setter and adapter needs startElement to have run first.
	 */
	protected ParagraphFormat props;
	protected WeakReference docRef;				/* ParseContext */
	protected WeakReference callbackRef;  /* SectionCallback */


	protected FootnotePrHandler footnotePrHandler;
	protected EndnotePrHandler endnotePrHandler;
	protected HeaderRefHandler headerRefHandler;
	protected FooterRefHandler footerRefHandler;
	

	/**
	 * The four adapters are created once here and reused for every sectPr this handler parses.
	 */
	public SectionProperties(ParseContext doc, SectionCallback callback)
	{
		super("sectPr");
		
		if (doc != null)
			docRef = new WeakReference(doc);
		
		if (callback != null)
			callbackRef = new WeakReference(callback);

		footnotePrHandler = new FootnotePrHandler(this);
		endnotePrHandler = new EndnotePrHandler(this);
		
		headerRefHandler = new HeaderRefHandler(this);
		footerRefHandler = new FooterRefHandler(this);
		
		// Maps each child element name to its parser. The page size, margin, page number and
		// column parsers receive this object and call its setters, while the note, reference, type
		// and titlePg parsers report through the adapters.
		handlers = (new ElementDef [] {
			new ColorAttribute("headerReference", new RelationshipHandler("headerReference", headerRefHandler)),
			new ColorAttribute("footerReference", new RelationshipHandler("footerReference", footerRefHandler)),
			
			new ColorAttribute("footnotePr", new FootnotePropertiesHandler("footnotePr", footnotePrHandler)),
			new ColorAttribute("endnotePr", new FootnotePropertiesHandler("endnotePr", endnotePrHandler)),
			new ColorAttribute("type", new StringElement("type", new SectionTypeHandler(this))),
			new ColorAttribute("pgSz", new PageSizeParser(this)),
			new ColorAttribute("pgMar", new PageMarginParser(this)),
			new ColorAttribute("pgNumType", new PageNumTypeParser(this)),
			new ColorAttribute("cols", new ColumnsHandler(this)),
			new ColorAttribute("titlePg", new BooleanElement("titlePg", new TitlePgHandler(this)))});
	}

	@Override
	public void setBottomMargin(int twipmeter)
	{
		props.setProperty(305, IntProperty.valueOf(twipmeter));
	}

	@Override
	public void setColumns(ShadingList list)
	{
		props.setProperty(317, list);
	}

	@Override
	public void setEqualWidth(boolean equal)
	{
		props.setProperty(318, BooleanValue.valueOf(equal));		
	}

	@Override
	public void setFooterMargin(int twipmeter)
	{
		props.setProperty(309, IntProperty.valueOf(twipmeter));
	}

	@Override
	public void setGutterMargin(int twipmeter)
	{
		props.setProperty(308, IntProperty.valueOf(twipmeter));
	}

	/*
	 * Set the reference to header/footer content
	 */
	public void setHeaderFooterRef(int type, String pagetype, String target)
	{
		if (pagetype == null || target == null)
			return;

		// The page type selects the slot in the id tables: default 0, even 1, first 2. Any other
		// value falls back to 0, so "even" stores into index 1 and "odd" into index 0.
		int pt = 0;
		if (pagetype.compareTo("default") == 0)
			pt = 0;
		else if (pagetype.compareTo("even") == 0)
			pt = 1;
		else if (pagetype.compareTo("first") == 0)
			pt = 2;

		// Headers get their id from lookupString and footers from registerString. An id of -1 from
		// either call leaves the property unset.
		if (type == HEADER_TYPE)
		{
			int id = ((ParseContext) docRef.get()).lookupString(pt, target);		
			if (id != -1)
				props.setProperty(ParagraphFormat.HEADER_PROPERTY_IDS[pt], IntProperty.valueOf(id));
		}
		else if (type == FOOTER_TYPE)
		{
			int id = ((ParseContext) docRef.get()).registerString(pt, target);
			if (id != -1)
				props.setProperty(ParagraphFormat.FOOTER_PROPERTY_IDS[pt], IntProperty.valueOf(id));
		}
	}

	@Override
	public void setHeaderMargin(int twipmeter)
	{
		props.setProperty(310, IntProperty.valueOf(twipmeter));
	}

	@Override
	public void setHeight(int twipmeter)
	{
		props.setProperty(302, IntProperty.valueOf(twipmeter));
	}

	@Override
	public void setLandscape(boolean landscape)
	{
		// Orientation is stored as an int, 1 for landscape and 0 otherwise.
		if (landscape)
			props.setProperty(301, IntProperty.valueOf(1));
		else
			props.setProperty(301, IntProperty.valueOf(0));
	}

	@Override
	public void setLeftMargin(int twipmeter)
	{
		props.setProperty(306, IntProperty.valueOf(twipmeter));
	}

	@Override
	public void setRightMargin(int twipmeter)
	{
		props.setProperty(307, IntProperty.valueOf(twipmeter));
	}

	@Override
	public void setTopMargin(int twipmeter)
	{
		props.setProperty(304, IntProperty.valueOf(twipmeter));
	}

	@Override
	public void setStartPage(int num)
	{
		props.setProperty(311, IntProperty.valueOf(num));
	}

	@Override
	public void setWidth(int twipmeter)
	{
		props.setProperty(303, IntProperty.valueOf(twipmeter));
	}

	@Override
	public void setColumnNum(int num)
	{
		props.setProperty(312, IntProperty.valueOf(num));
	}

	@Override
	public void setSpace(int twipmeter)
	{
		props.setProperty(313, IntProperty.valueOf(twipmeter));
	}

	@Override
	public void setSeparator(boolean s)
	{
		props.setProperty(314, BooleanValue.valueOf(s));
	}

	
	@Override
	public void startElement(String uri, Attributes filter, XmlStreamParser reader) throws XmlParseException
	{	
		super.startElement(uri, filter, reader);

		// Replacing the format on each start keeps one section's values from carrying into the
		// next when this handler is reused.
		props = new ParagraphFormat();
	}
	
	/**
	 * Because the next startElement allocates a new format, the callback may keep the object it
	 * receives.
	 */
	@Override
	protected void endElement(XmlStreamParser reader)
	{
		/* hand the collected section properties to the callback */
		((SectionCallback) callbackRef.get()).applySectionProps(reader, props);
	}
}
