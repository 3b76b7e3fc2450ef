/*
 * Parses a default shape definition into a StyleContext and copies the result into ThemeData when
 * the element closes. First startElement rebinds the context to the theme and the parser's owning
 * shape. Then the four child handlers write into that context or its color list state. Finally
 * endElement hands the filled context to ThemeData.loadThemeInfo.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.drawing.canvas.render.ClientData;
import com.lanrobex.sdk.word.demo.office.shape.StyleContext;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.ColorListState;
import com.lanrobex.sdk.word.demo.office.shape.StyleRefList;
import com.lanrobex.sdk.word.demo.office.shape.fill.ShapeProperties;
import com.lanrobex.sdk.word.demo.office.style.paragraph.BodyPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.style.paragraph.ListStyleHandler;

import org.xml.sax.Attributes;

public class ObjectShapeDefaults extends SequenceHandler {
	/**
	 * One context per instance, reused for every element this handler sees and reset at each
	 * start.
	 */
	StyleContext context = new StyleContext();
	ThemeData theme;
	
	public ObjectShapeDefaults( ThemeData theme ) {
		super("sp");
		this.theme = theme;
		// The bodyPr and lstStyle handlers write into this color list state, and loadThemeInfo
		// later reads colors from the list reached through context.getContext().
		ColorListState colorListState = context.getContext();
		colorListState.reset();
		handlers = new ElementDef[] {
			new GraphicElement("spPr", new ShapeProperties(context) ),
			new GraphicElement("bodyPr", new BodyPropertiesHandler(colorListState) ),
			new GraphicElement("lstStyle", new ListStyleHandler(colorListState) ),
			new GraphicElement("style", new StyleRefList(context) )
		};
	}

	@Override
	public void startElement( String localName, Attributes atts, 
			XmlStreamParser parser ) throws XmlParseException {
		// The context has to be bound to the theme and the owning shape before any child handler
		// runs. The owner must be a ClientData or the cast throws.
		ClientData shape = (ClientData) parser.getOwner();
		context.reset( theme, shape );
		super.startElement(localName, atts, parser);
	}

	@Override
	protected void endElement(XmlStreamParser parser) throws XmlParseException {
		// Overwrites the theme's name, default color and font schemes with what the children
		// gathered.
		theme.loadThemeInfo( context );
		super.endElement(parser);
	}
}
