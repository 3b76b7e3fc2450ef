/*
 * Parses theme and slide XML with SAX handlers, registers the parsed parts in an EntityStore under
 * their part names, and runs ShapeConverter.convertShapes into a GroupShapeBuilder to check the
 * built shape tree. The first test resolves the text shape's style references through a theme
 * built by ThemeConverter, then follows a connector back to that shape. The second resolves a
 * picture and an ink content part through the slide's relationships. Part names, relationship
 * targets and image-map keys must agree for those lookups to succeed.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chartparse.SlideHandler;
import com.lanrobex.office.powerpoint.chartparse.InkRootHandler;
import com.lanrobex.office.powerpoint.chartparse.RelationshipsHandler;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.BlipFillShape;
import com.lanrobex.office.powerpoint.element.PlaceholderShape;
import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.element.ConnectorShape;
import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.element.GroupShapeBuilder;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.geometry.TextValueShapeProvider;
import com.lanrobex.office.powerpoint.chartparse.ThemeParser;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.style.model.ElementType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.ListIterator;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A slide's shape tree converted into model shapes: a text shape with its geometry, locks and
 * theme style references, a connector joined to it, and the picture and ink that the slide's
 * relationships lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertShapesTest {

	private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	/**
	 * A minimal theme whose fill and line style lists hold one entry each, so the slide's fillRef
	 * and lnRef idx 1 have exactly one entry to resolve to.
	 */
	private static final String THEME = "<a:theme xmlns:a=\"" + A + "\" name=\"T\"><a:themeElements>"
			+ "<a:clrScheme name=\"T\"><a:dk1><a:srgbClr val=\"000000\"/></a:dk1><a:lt1><a:srgbClr val=\"FFFFFF\"/></a:lt1>"
			+ "<a:dk2><a:srgbClr val=\"000000\"/></a:dk2><a:lt2><a:srgbClr val=\"FFFFFF\"/></a:lt2>"
			+ "<a:accent1><a:srgbClr val=\"4F81BD\"/></a:accent1><a:accent2><a:srgbClr val=\"C0504D\"/></a:accent2>"
			+ "<a:accent3><a:srgbClr val=\"9BBB59\"/></a:accent3><a:accent4><a:srgbClr val=\"8064A2\"/></a:accent4>"
			+ "<a:accent5><a:srgbClr val=\"4BACC6\"/></a:accent5><a:accent6><a:srgbClr val=\"F79646\"/></a:accent6>"
			+ "<a:hlink><a:srgbClr val=\"0000FF\"/></a:hlink><a:folHlink><a:srgbClr val=\"800080\"/></a:folHlink></a:clrScheme>"
			+ "<a:fontScheme name=\"T\"><a:majorFont><a:latin typeface=\"Calibri\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:majorFont>"
			+ "<a:minorFont><a:latin typeface=\"Cambria\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:minorFont></a:fontScheme>"
			+ "<a:fmtScheme name=\"T\"><a:fillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:fillStyleLst>"
			+ "<a:lnStyleLst><a:ln w=\"9525\"><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:ln></a:lnStyleLst>"
			+ "<a:effectStyleLst><a:effectStyle><a:effectLst/></a:effectStyle></a:effectStyleLst>"
			+ "<a:bgFillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:bgFillStyleLst></a:fmtScheme>"
			+ "</a:themeElements></a:theme>";

	/**
	 * One text shape with id 4 and one connector whose start and end both attach to id 4, at
	 * connection sites 2 and 6; the text body has one paragraph with a run and one empty
	 * paragraph.
	 */
	private static final String SLIDE = "<p:sld xmlns:a=\"" + A + "\""
			+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:cSld><p:spTree>"
			+ "<p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
			+ "<p:sp><p:nvSpPr><p:cNvPr id=\"4\" name=\"Box\"/><p:cNvSpPr><a:spLocks noMove=\"1\" noChangeAspect=\"1\"/></p:cNvSpPr><p:nvPr/></p:nvSpPr>"
			+ "<p:spPr><a:xfrm><a:off x=\"10\" y=\"20\"/><a:ext cx=\"300\" cy=\"400\"/></a:xfrm><a:prstGeom prst=\"ellipse\"><a:avLst/></a:prstGeom></p:spPr>"
			+ "<p:style><a:lnRef idx=\"1\"><a:schemeClr val=\"accent1\"/></a:lnRef><a:fillRef idx=\"1\"><a:schemeClr val=\"accent2\"/></a:fillRef>"
			+ "<a:effectRef idx=\"0\"><a:schemeClr val=\"accent1\"/></a:effectRef><a:fontRef idx=\"minor\"><a:schemeClr val=\"lt1\"/></a:fontRef></p:style>"
			+ "<p:txBody><a:bodyPr/><a:lstStyle/><a:p><a:r><a:rPr lang=\"en-US\"/><a:t>Hi</a:t></a:r></a:p><a:p/></p:txBody></p:sp>"
			+ "<p:cxnSp><p:nvCxnSpPr><p:cNvPr id=\"5\" name=\"Line\"/><p:cNvCxnSpPr><a:stCxn id=\"4\" idx=\"2\"/><a:endCxn id=\"4\" idx=\"6\"/>"
			+ "</p:cNvCxnSpPr><p:nvPr/></p:nvCxnSpPr><p:spPr><a:prstGeom prst=\"line\"><a:avLst/></a:prstGeom></p:spPr></p:cxnSp>"
			+ "</p:spTree></p:cSld></p:sld>";

	@Test
	public void shapeTreeBecomesTextShapeAndConnector() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness lets the handlers see the namespace URIs and local names of the a:
		// and p: elements.
		factory.setNamespaceAware(true);
		ThemeParser themeParser = new ThemeParser();
		factory.newSAXParser().parse(new ByteArrayInputStream(THEME.getBytes("UTF-8")), themeParser);
		SlideHandler slideHandler = new SlideHandler();
		factory.newSAXParser().parse(new ByteArrayInputStream(SLIDE.getBytes("UTF-8")), slideHandler);
		PPTContext context = new PPTContext(new File("sample.pptx"), RuntimeEnvironment.getApplication());
		EntityStore store = new EntityStore(context);
		PresentationEntity themePart = new PresentationEntity(new EntityId("/ppt/theme/theme1.xml"));
		themePart.setSlide(themeParser);
		store.add(themePart);
		// buildTheme looks the theme up by its part id, so the theme part must be added to the
		// store first; its result is what the style references are resolved against below.
		FontScheme theme = new ThemeConverter(context).buildTheme(store, themePart.getId());
		EntityId slideId = new EntityId("/ppt/slides/slide1.xml");
		PresentationEntity slidePart = new PresentationEntity(slideId);
		slidePart.setSlide(slideHandler);
		store.add(slidePart);

		// An anonymous subclass with an empty applyProperties; the empty map gives no images, as
		// this slide has no picture.
		ShapeConverter converter = new ShapeConverter(context, SlideElement.class, "1", slideId, slidePart,
				new HashMap(), store) {
			@Override
			public void applyProperties(EntityStore store, EntityId values) {
			}
		};
		// The group gets the first id from a generator seeded with 0 and the name tree;
		// convertShapes adds the slide's shapes as its children.
		GroupShapeBuilder group = new GroupShapeBuilder(new IdGenerator(0L).next(), "tree");
		SlideElement slide = (SlideElement) slideHandler.getRoot();
		converter.convertShapes(group, slide.commonSlideData.shapes, new FillConverter(slidePart, slideId, new HashMap()));
		// build turns the collected children into a GroupShape, so the child checks must come
		// after this call.
		GroupShape tree = (GroupShape) group.build(context);

		// The spTree's own group properties are not a child, so only the sp and the cxnSp remain.
		assertEquals(2, tree.childCount());
		TextElement box = (TextElement) tree.childIterator().next();
		// Each paragraph ends on a character of its own; the empty one stands as a space.
		assertEquals("Hi ", box.text(0, box.length()).toString());
		// remainingOf at offset 0 must give 2, which plus one equals the text's length of 3.
		assertEquals(3, box.remainingOf(0, ElementType.ParagraphProperties) + 1);
		assertTrue(box.getStyle() instanceof TextValueShapeProvider);
		// The slide sets noMove and noChangeAspect on this shape, and both isNotLocked and
		// isUnlocked are expected to be false for it.
		assertFalse(box.isNotLocked());
		assertFalse(box.isUnlocked());
		// The style's references resolve against the theme: fill style 1 and line style 1.
		assertNotNull(box.findNode(theme));
		assertEquals(theme.getTextStyle(1), box.findNode(theme));
		assertNotNull(box.findPrimaryBounds(theme));
		assertEquals(theme.getSlideMaster(1), box.findPrimaryBounds(theme));

		// A fresh iterator is stepped past the text shape to reach the connector, the second
		// child.
		ListIterator it = tree.childIterator();
		it.next();
		ConnectorShape line = (ConnectorShape) it.next();
		// stCxn id 4 idx 2 must come back through getMax as the text shape's id and site 2; endCxn
		// idx 6 comes back through reset.
		assertEquals(box.getId(), line.getMax().getShape());
		assertEquals(2, line.getMax().getSite());
		assertEquals(6, line.reset().getSite());
	}

	@Test
	public void pictureAndInkAreFoundThroughTheSlideRelationships() throws Exception {
		// A picture embedding rId2 and an ink content part referring to rId3, both resolved only
		// through the relationships below.
		String slideXml = "<p:sld xmlns:a=\"" + A + "\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
				+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"><p:cSld><p:spTree>"
				+ "<p:nvGrpSpPr/><p:grpSpPr/>"
				+ "<p:pic><p:nvPicPr><p:cNvPr id=\"7\" name=\"Photo\"/><p:cNvPicPr/><p:nvPr/></p:nvPicPr>"
				+ "<p:blipFill><a:blip r:embed=\"rId2\"/><a:stretch><a:fillRect/></a:stretch></p:blipFill><p:spPr/></p:pic>"
				+ "<p:contentPart r:id=\"rId3\"><p:nvContentPartPr><p:cNvPr id=\"8\" name=\"Ink\"/><p:cNvContentPartPr/><p:nvPr/>"
				+ "</p:nvContentPartPr><p:xfrm><a:off x=\"1\" y=\"2\"/><a:ext cx=\"3\" cy=\"4\"/></p:xfrm></p:contentPart>"
				+ "</p:spTree></p:cSld></p:sld>";
		// Targets are relative to the slide's folder /ppt/slides, so they resolve to
		// /ppt/media/image1.png and /ppt/ink/ink1.xml, the names registered below.
		String rels = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId2\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/image\" Target=\"../media/image1.png\"/>"
				+ "<Relationship Id=\"rId3\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml\" Target=\"../ink/ink1.xml\"/>"
				+ "</Relationships>";
		// A single trace of two points, enough to give the ink part a parsed root to compare
		// against.
		String ink = "<inkml:ink xmlns:inkml=\"http://www.w3.org/2003/InkML\"><inkml:trace>0 0, 10 10</inkml:trace></inkml:ink>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SlideHandler slideHandler = new SlideHandler();
		factory.newSAXParser().parse(new ByteArrayInputStream(slideXml.getBytes("UTF-8")), slideHandler);
		RelationshipsHandler relsHandler = new RelationshipsHandler();
		factory.newSAXParser().parse(new ByteArrayInputStream(rels.getBytes("UTF-8")), relsHandler);
		InkRootHandler inkHandler = new InkRootHandler();
		factory.newSAXParser().parse(new ByteArrayInputStream(ink.getBytes("UTF-8")), inkHandler);
		PPTContext context = new PPTContext(new File("sample.pptx"), RuntimeEnvironment.getApplication());
		EntityStore store = new EntityStore(context);
		EntityId slideId = new EntityId("/ppt/slides/slide1.xml");
		PresentationEntity slidePart = new PresentationEntity(slideId);
		slidePart.setSlide(slideHandler);
		// Attaches the parsed relationships to the slide part so rId2 and rId3 can be looked up.
		slidePart.setPresentation(relsHandler);
		store.add(slidePart);
		// The ink part's name must be the resolved target of rId3 for the content part to find it.
		PresentationEntity inkPart = new PresentationEntity(new EntityId("/ppt/ink/ink1.xml"));
		inkPart.setSlide(inkHandler);
		store.add(inkPart);
		// the image parts read from the package, by part name
		HashMap images = new HashMap();
		PrefixedId image = new IdGenerator(0L, "rId").next();
		// Keyed by the resolved image target, so the rId2 embed reaches this PrefixedId.
		images.put(new EntityId("/ppt/media/image1.png"), image);

		ShapeConverter converter = new ShapeConverter(context, SlideElement.class, "1", slideId, slidePart,
				images, store) {
			@Override
			public void applyProperties(EntityStore store, EntityId values) {
			}
		};
		GroupShapeBuilder group = new GroupShapeBuilder(new IdGenerator(0L).next(), "tree");
		converter.convertShapes(group, ((SlideElement) slideHandler.getRoot()).commonSlideData.shapes, new FillConverter(slidePart, slideId, images));
		ListIterator it = ((GroupShape) group.build(context)).childIterator();

		// The picture's reset().getShape() must be the PrefixedId registered for
		// /ppt/media/image1.png.
		assertEquals(image, ((BlipFillShape) it.next()).reset().getShape());
		PlaceholderShape inkShape = (PlaceholderShape) it.next();
		// The content part becomes a PlaceholderShape carrying the ink part's parsed root and the
		// name from its cNvPr.
		assertEquals(inkHandler.getRoot(), inkShape.getTextStyle());
		assertEquals("Ink", inkShape.getName());
		// Only the picture and the ink shape are built.
		assertFalse(it.hasNext());
	}
}
