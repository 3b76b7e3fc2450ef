package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.attributes.AngleValue;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.attributes.EnumValue;
import com.lanrobex.office.powerpoint.attributes.IntValue;
import com.lanrobex.office.powerpoint.attributes.LengthValue;
import com.lanrobex.office.powerpoint.attributes.NonVisualProperties;
import com.lanrobex.office.powerpoint.attributes.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.PictureProperties;
import com.lanrobex.office.powerpoint.attributes.PropertiesValue;
import com.lanrobex.office.powerpoint.attributes.RunProperties;
import com.lanrobex.office.powerpoint.attributes.TransformProperties;
import com.lanrobex.office.powerpoint.attributes.View3DProperties;
import com.lanrobex.office.powerpoint.attributes.types.RunType;
import com.lanrobex.office.powerpoint.document.chart.elements.Legend;
import com.lanrobex.office.powerpoint.document.shapes.ChartShape;
import com.lanrobex.office.powerpoint.document.shapes.ConnectorShape;
import com.lanrobex.office.powerpoint.document.shapes.ContentPartShape;
import com.lanrobex.office.powerpoint.document.shapes.FramePictureShape;
import com.lanrobex.office.powerpoint.document.shapes.GroupShape;
import com.lanrobex.office.powerpoint.document.shapes.PictureShape;
import com.lanrobex.office.powerpoint.document.shapes.Shape;
import com.lanrobex.office.powerpoint.formula.Formula;
import com.lanrobex.office.powerpoint.ids.Id;
import com.lanrobex.office.powerpoint.ids.IdManager;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.ooxml.model.chart.BarChart;
import com.lanrobex.office.powerpoint.ooxml.model.chart.CategoryAxis;
import com.lanrobex.office.powerpoint.ooxml.model.chart.ChartReference;
import com.lanrobex.office.powerpoint.chart.ChartSpace;
import com.lanrobex.office.powerpoint.ooxml.model.chart.LineChart;
import com.lanrobex.office.powerpoint.ooxml.model.chart.OfPieChart;
import com.lanrobex.office.powerpoint.ooxml.model.chart.Pie3DChart;
import com.lanrobex.office.powerpoint.ooxml.model.chart.PieChart;
import com.lanrobex.office.powerpoint.ooxml.model.chart.SeriesAxis;
import com.lanrobex.office.powerpoint.chart.ValueAxis;
import com.lanrobex.office.powerpoint.ooxml.model.content.ContentPartElement;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.FramePictureElement;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.GraphicFrameLocks;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.LineBreak;
import com.lanrobex.office.powerpoint.theme.NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.TextCharacterProperties;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.TextField;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.TextParagraphProperties;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.TextRun;
import com.lanrobex.office.powerpoint.inkml.Ink;
import com.lanrobex.office.powerpoint.ooxml.model.math.FormulaArgument;
import com.lanrobex.office.powerpoint.ooxml.model.math.FormulaElement;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationship;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ConnectorElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GraphicFrameElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GroupShapeElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.PictureElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;
import com.lanrobex.office.powerpoint.packaging.DocumentPackage;
import com.lanrobex.office.powerpoint.packaging.Part;
import com.lanrobex.office.powerpoint.packaging.PartName;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChartView;
import com.lanrobex.office.powerpoint.view.chart.BarChartView;
import com.lanrobex.office.powerpoint.view.chart.LineChartView;
import com.lanrobex.office.powerpoint.view.chart.OfPieChartView;
import com.lanrobex.office.powerpoint.view.chart.Pie3DChartView;
import com.lanrobex.office.powerpoint.view.chart.PieChartView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 转换形状的基类，主要用于形状的样式的解析
 * 
 */
public abstract class ShapeConverter {

	// the package holding the document parts
	protected DocumentPackage effectList;

	// the context
	protected PPTContext context;

	/**
	 * Attribute map passed on to each FillConverter made for picture fills.
	 */
	protected HashMap attributes;

	/**
	 * Part name whose folder is the base for resolving relationship targets.
	 */
	public PartName resources;

	// relationships part of the current part
	public Part context2;

	/**
	 * Prefix for id pool keys; shapes use it plus "Shape", image relationships use it alone.
	 */
	protected String namePrefix;

	/**
	 * Class that, with the prefix, keys the id pools.
	 */
	protected Class elementClass;

	// converts the shape elements and adds the results to the group
	public void convertShapes(GroupShape.Builder drawingGroup, List shapes, FillConverter fillsTrans) {

		// Elements of other types are skipped. Each shape type handled here takes its id from the
		// shared pool before being added, and shapes are added to the group in source order.
		for (Element obj : (List<Element>) shapes) {
			if (obj instanceof ShapeElement) {
				ShapeElement shape = (ShapeElement) obj;

				// non-visual properties
				NonVisualDrawingProps nvDrawingProps = shape.nonVisualProps.drawingProps;
				String name = nvDrawingProps.name;
				// All shapes, pictures, connectors, frames and content parts converted here share
				// one id pool, keyed by element class and the prefix plus "Shape".
				IdManager.Key keyName = IdManager.Key
						.of(elementClass, namePrefix + "Shape");

				// The pool is created on first use with a starting value of 0, so ids from the
				// source document are mapped into it rather than handed out from scratch.
				if (context.getIdManager().getPool(keyName) == null) {
					context.getIdManager().addPool(keyName,
							new IdManager.Pool(0L));
				}
				// The source id is passed in as a string; registering it afterwards records the
				// mapping so connectors that refer to this id later get the same Id.
				Id shapeId = context.getIdManager()
						.getPool(keyName)
						.getId(String.valueOf(nvDrawingProps.id));
				context.getIdManager().getPool(keyName)
						.register(shapeId);
				Shape.Builder shapeBuilder = new Shape.Builder(
						shapeId, name);

				shapeBuilder.setUseBackgroundFill(shape.useBackgroundFill);

				if (shape.nonVisualProps.drawingProps.description != null) {
					shapeBuilder.setDescription(shape.nonVisualProps.drawingProps.description);
				}
				shapeBuilder.setHidden(shape.nonVisualProps.drawingProps.hidden);
				// shape locks
				if (shape.nonVisualProps.shapeDrawingProps.locks != null) {
					shapeBuilder
							.setNoGroup(shape.nonVisualProps.shapeDrawingProps.locks.noGroup);
					shapeBuilder
							.setNoSelect(shape.nonVisualProps.shapeDrawingProps.locks.noSelect);
					shapeBuilder
							.setNoRotation(shape.nonVisualProps.shapeDrawingProps.locks.noRotation);
					shapeBuilder
							.setNoChangeAspect(shape.nonVisualProps.shapeDrawingProps.locks.noChangeAspect);
					shapeBuilder
							.setNoMove(shape.nonVisualProps.shapeDrawingProps.locks.noMove);
					shapeBuilder
							.setNoResize(shape.nonVisualProps.shapeDrawingProps.locks.noResize);
					shapeBuilder
							.setNoEditPoints(shape.nonVisualProps.shapeDrawingProps.locks.noEditPoints);
					shapeBuilder
							.setNoAdjustHandles(shape.nonVisualProps.shapeDrawingProps.locks.noAdjustHandles);
					shapeBuilder
							.setNoChangeArrowheads(shape.nonVisualProps.shapeDrawingProps.locks.noChangeArrowheads);
					shapeBuilder
							.setNoChangeShapeType(shape.nonVisualProps.shapeDrawingProps.locks.noChangeShapeType);

					shapeBuilder.setNoTextEdit(shape.nonVisualProps.shapeDrawingProps.locks.noTextEdit);
				}

				// Placeholder information is copied only when the shape has a placeholder.
				if (shape.nonVisualProps.appProps.placeholder != null) {
					NonVisualProperties prop = new NonVisualProperties();
					writeShapeProperties(prop, shape.nonVisualProps.appProps.placeholder);
					shapeBuilder.setNonVisualProperties(prop);
				}

				// Shape properties are applied before the style, so the style step runs on a
				// builder that already holds them.
				this.applyProperties(shapeBuilder, shape.shapeProperties);

				// 样式
				if (shape.style != null) {
					this.applyStyle(shapeBuilder, shape.style);
				}

				// The shape is built before its text is filled in, so the body, list style, text,
				// runs and paragraphs are written onto the built shape.
				Shape shapeEntry = shapeBuilder.build(this.context);

				RunProperties p = new RunProperties();
				// text content, this is optional
				if (shape.textBody != null) {
					// Body properties are copied into the object the built shape already holds.
					writeTextBody(shape.textBody.bodyProperties, shapeEntry.getBodyProperties());

					// list style levels
					if (shape.textBody.listStyle != null) {

						// The default list style and levels one to nine go to consecutive keys,
						// from 804 for the default up to 813 for level nine; a level absent in the
						// source leaves its key unset.
						if (shape.textBody.listStyle.defaultProperties != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.defaultProperties, pa);
							shapeEntry
									.getListStyle()
									.set(804, PropertiesValue.of(pa));
						}

						if (shape.textBody.listStyle.level1 != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.level1, pa);
							shapeEntry
									.getListStyle()
									.set(805, PropertiesValue.of(pa));
						}

						if (shape.textBody.listStyle.level2 != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.level2, pa);
							shapeEntry
									.getListStyle()
									.set(806, PropertiesValue.of(pa));
						}

						if (shape.textBody.listStyle.level3 != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.level3, pa);
							shapeEntry
									.getListStyle()
									.set(807, PropertiesValue.of(pa));
						}

						if (shape.textBody.listStyle.level4 != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.level4, pa);
							shapeEntry
									.getListStyle()
									.set(808, PropertiesValue.of(pa));
						}

						if (shape.textBody.listStyle.level5 != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.level5, pa);
							shapeEntry
									.getListStyle()
									.set(809, PropertiesValue.of(pa));
						}

						if (shape.textBody.listStyle.level6 != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.level6, pa);
							shapeEntry
									.getListStyle()
									.set(810, PropertiesValue.of(pa));
						}

						if (shape.textBody.listStyle.level7 != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.level7, pa);
							shapeEntry
									.getListStyle()
									.set(811, PropertiesValue.of(pa));
						}

						if (shape.textBody.listStyle.level8 != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.level8, pa);
							shapeEntry
									.getListStyle()
									.set(812, PropertiesValue.of(pa));
						}

						if (shape.textBody.listStyle.level9 != null) {

							ParagraphProperties pa = new ParagraphProperties();
							writeParagraphProperties(shape.textBody.listStyle.level9, pa);
							shapeEntry
									.getListStyle()
									.set(813, PropertiesValue.of(pa));
						}

					}

					// text paragraphs
					for (Paragraph paragraph : (List<Paragraph>) shape.textBody.paragraphs) {
						TextParagraphProperties paragraphProperties = paragraph.properties;
						ParagraphProperties pro = new ParagraphProperties();
						if (paragraphProperties != null) {
							writeParagraphProperties(paragraphProperties, pro);
						}
						List contentList = paragraph.contents;
						// normal style,[even if there is no content]
						if (contentList.size() == 0) {
							// run
							RunProperties pr = new RunProperties();
							pr.set(132,
									EnumValue.of(RunType.EmptyText));

							// A single space stands in for the empty paragraph so it occupies one
							// character; the run and paragraph below are anchored at text length
							// minus one, which is this space.
							shapeEntry.getText().append(String.valueOf((char) 32));

							// Runs are keyed by the index of their last character, so this must
							// follow the append; adding it first would attach the run to the
							// previous character.
							shapeEntry
									.getRuns()
									.add(pr,
											shapeEntry.getText().length() - 1);

						} else {
							// text run and all elements inside
							for (Element item : (List<Element>) contentList) {
								if (TextRun.class
										.isInstance(item)) {
									// text run
									TextRun textElement = (TextRun) item;
									RunProperties pr = new RunProperties();

									String text = textElement.text.value;
									// A run with null text still takes one space, so its run entry
									// ends on a character of its own rather than on the one before
									// it.
									if (text != null) {
										shapeEntry
												.getText()
												.append(text);
									} else {
										// empty text style
										shapeEntry
												.getText()
												.append(String.valueOf((char) 32));
										// The empty-text marker is set before the character
										// properties are written, so those properties are added
										// onto it.
										pr.set(132,
												EnumValue.of(RunType.EmptyText));
									}

									TextCharacterProperties runProperties = textElement.properties;
									if (runProperties != null) {
										writeTextRunProperties(runProperties,
												pr);
									}

									// set run style
									shapeEntry
											.getRuns()
											.add(pr,
													shapeEntry.getText().length() - 1);

								} else if (LineBreak.class
										.isInstance(item)) {
									// text line break
									LineBreak lineBreakElement = (LineBreak) item;

									RunProperties pr = new RunProperties();
									pr.set(132,
											EnumValue.of(RunType.Br));

									// A line break is stored as one space in the text; only the
									// run type set above marks it as a break.
									shapeEntry.getText().append(String.valueOf((char) 32));
									// style
									if (lineBreakElement.properties != null) {
										writeTextRunProperties(
												lineBreakElement.properties, pr);
									}

									shapeEntry
											.getRuns()
											.add(pr,
													shapeEntry.getText().length() - 1);

								} else if (TextField.class
										.isInstance(item)) {
									// text field
									TextField fieldElement = (TextField) item;

									// style
									RunProperties pr = new RunProperties();
									ParagraphProperties pra = new ParagraphProperties();
									if (fieldElement.runProperties != null)
										writeTextRunProperties(
												fieldElement.runProperties, pr);
									if (fieldElement.paragraphProperties != null)
										writeParagraphProperties(
												fieldElement.paragraphProperties, pra);

									// A field adds its stored text like an ordinary run. The
									// paragraph properties read into pra are never attached to the
									// shape.
									String text = fieldElement.text.value;
									if (text != null) {
										shapeEntry
												.getText()
												.append(text);
									} else {
										shapeEntry
												.getText()
												.append(String.valueOf((char) 32));
										pr.set(132,
												EnumValue.of(RunType.EmptyText));
									}

									shapeEntry
											.getRuns()
											.add(pr,
													shapeEntry.getText().length() - 1);

								}

							}
						}

						// 段落上的原始公式
						if (contentList.size() == 0 && paragraph.formulaContent != null
								&& paragraph.formulaContent.formulas.size() > 0) {

							for (FormulaElement par : (List<FormulaElement>) paragraph.formulaContent.formulas) {

								String fieldName = par.properties.name.value;

								List aps = new ArrayList();
								for (FormulaArgument aa : (List<FormulaArgument>) par.arguments) {

									aps.add(buildFormulaArgument(aa.content));

								}

								// The formula type comes from the element name, and the converted
								// arguments keep the order they have in the source.
								Formula ap = new Formula(
										EnumValue.of(AttrValueParser
												.parseFormulaType(fieldName)), aps);
								shapeEntry.getFormulas().add(ap);

							}

						}

						if (paragraph.endProperties != null) {

							// The same RunProperties object p is reused across every paragraph of
							// this shape, so end properties from earlier paragraphs stay set on
							// later ones.
							writeTextRunProperties(paragraph.endProperties, p);

							pro.set(221, PropertiesValue.of(p));

						}

						// The paragraph ends at the last character appended so far. Each paragraph
						// appends at least one character, even when empty, so two paragraphs never
						// share an end index.
						shapeEntry.getParagraphs().add(pro, shapeEntry.getText().length() - 1);

					}

				}

				drawingGroup.addShape(shapeEntry);

			}
			// content part
			else if (obj instanceof ContentPartElement) {

				ContentPartElement shape = (ContentPartElement) obj;

				String plugin = shape.relationshipId;

				// The relationship target is resolved against the current relationships part and
				// then taken relative to the folder of this part.
				String path = resolveTarget((Relationships) context2.getContent(), plugin);
				PartName pluginPartName = new PartName(
						resources.getFolder(), path);

				// A content part whose target is not in the package, or whose content is not ink,
				// adds nothing to the group.
				if (this.effectList.contains(pluginPartName)) {
					Element pluginContent = ((Part) this.effectList
							.getPart(pluginPartName)).getContent();

					if (pluginContent instanceof Ink) {
						Ink inkContent = (Ink) pluginContent;

						// non-visual properties
						NonVisualDrawingProps nvDrawingProps = shape.nonVisualProps.drawingProps;
						String name = nvDrawingProps.name;
						IdManager.Key keyName = IdManager.Key
								.of(elementClass, namePrefix + "Shape");

						if (context.getIdManager().getPool(keyName) == null) {
							context.getIdManager().addPool(
									keyName,
									new IdManager.Pool(0L));
						}
						Id pluginId = context.getIdManager()
								.getPool(keyName)
								.getId(String.valueOf(nvDrawingProps.id));
						context.getIdManager().getPool(keyName)
								.register(pluginId);
						ContentPartShape.Builder pImpl = new ContentPartShape.Builder(
								pluginId, name);

						pImpl.setInk(inkContent);

						// xfrm
						if (shape.transform != null) {

							TransformProperties xfrm = new TransformProperties();
							// Rotation and both flips are set whenever a transform exists; offset
							// and extent are set only when they are present.
							xfrm.set(2001,
									new AngleValue(
											shape.transform.rotation));
							xfrm.set(2002,
									BooleanValue
											.of(shape.transform.flipHorizontal));
							xfrm.set(2003,
									BooleanValue
											.of(shape.transform.flipVertical));
							// off
							if (shape.transform.offset != null) {

								// Offsets and extents are cast to int before being stored as
								// lengths with unit 2, so values beyond the int range wrap.
								xfrm.set(2004,
										LengthValue.of(
												2, (int) shape.transform.offset.x));
								xfrm.set(2005,
										LengthValue.of(
												2, (int) shape.transform.offset.y));

							}

							// ext
							if (shape.transform.extent != null) {

								xfrm.set(2006,
										LengthValue.of(
												2, (int) shape.transform.extent.width));
								xfrm.set(2007,
										LengthValue.of(
												2, (int) shape.transform.extent.height));

							}

							pImpl.setTransform(xfrm);

						}

						drawingGroup.addShape(pImpl.build(this.context));
					}

				}
			}
			// a mini group
			else if (obj instanceof GroupShapeElement) {
				GroupShapeElement shape = (GroupShapeElement) obj;

				// A nested group is converted by createShape and added as one shape of this group.
				drawingGroup.addShape(createShape(shape));

			}

			// support the shape inside the graphic frame
			else if (obj instanceof GraphicFrameElement) {
				// non-visual properties
				GraphicFrameElement graphicFrame = (GraphicFrameElement) obj;

				// The frame id is registered before its children are checked, so it is taken even
				// when the frame holds nothing and is skipped.
				IdManager.Key keyName = IdManager.Key
						.of(elementClass, namePrefix + "Shape");

				if (context.getIdManager().getPool(keyName) == null) {
					context.getIdManager().addPool(keyName,
							new IdManager.Pool(0L));
				}
				Id shapeId = context.getIdManager()
						.getPool(keyName)
						.getId(
								String.valueOf(graphicFrame.nonVisualProps.drawingProps.id));
				context.getIdManager().getPool(keyName)
						.register(shapeId);

				// An empty graphic frame produces no shape.
				if (graphicFrame.graphic.data.children.size() == 0) {
					// no child
					continue;
				}
				for (Element obj2 : (List<Element>) graphicFrame.graphic.data.children) {
					if (obj2 instanceof FramePictureElement) {
						FramePictureElement shape = (FramePictureElement) obj2;

						// Every picture and chart child of the frame is built with the same frame
						// id and name.
						FramePictureShape.Builder shapeBuilder = new FramePictureShape.Builder(
								shapeId, graphicFrame.nonVisualProps.drawingProps.name);

						// desc
						if (graphicFrame.nonVisualProps.drawingProps.description != null) {
							shapeBuilder.setDescription(graphicFrame.nonVisualProps.drawingProps.description);
						}
						// hidden
						if (graphicFrame.nonVisualProps.drawingProps.hidden) {
							shapeBuilder.setHidden(graphicFrame.nonVisualProps.drawingProps.hidden);
						}
						// graphic frame locks
						if (graphicFrame.nonVisualProps.frameDrawingProps.locks != null) {
							GraphicFrameLocks graphicFrameLocks = graphicFrame.nonVisualProps.frameDrawingProps.locks;
							if (graphicFrameLocks.noGroup)
								shapeBuilder
										.setNoGroup(graphicFrameLocks.noGroup);
							if (graphicFrameLocks.noDrilldown)
								shapeBuilder
										.setNoDrilldown(graphicFrameLocks.noDrilldown);
							if (graphicFrameLocks.noSelect)
								shapeBuilder
										.setNoSelect(graphicFrameLocks.noSelect);
							if (graphicFrameLocks.noChangeAspect)
								shapeBuilder
										.setNoChangeAspect(graphicFrameLocks.noChangeAspect);
							if (graphicFrameLocks.noMove)
								shapeBuilder
										.setNoMove(graphicFrameLocks.noMove);
							if (graphicFrameLocks.noResize)
								shapeBuilder
										.setNoResize(graphicFrameLocks.noResize);
						}
						if (graphicFrame.nonVisualProps.appProps.placeholder != null) {
							NonVisualProperties prop = new NonVisualProperties();
							writeShapeProperties(prop,
									graphicFrame.nonVisualProps.appProps.placeholder);
							shapeBuilder.setNonVisualProperties(prop);
						}

						// graphicFrame's shape properties
						this.writeGraphicFrameProperties(shapeBuilder, graphicFrame);

						if (shape.properties != null) {
							PictureProperties prop = new PictureProperties();

							writePictureProperties(prop, shape.properties, fillsTrans);
							shapeBuilder.setPictureProperties(prop);
						}

						FramePictureShape shape2 = shapeBuilder
								.build(this.context);
						writePictureContent(shape2, shape.content, shape, fillsTrans);

						drawingGroup.addShape(shape2);
					} else if (obj2 instanceof ChartReference) {
						// chart
						ChartReference chartRef = (ChartReference) obj2;

						ChartShape.Builder chartImpl = null;

						String path = resolveTarget((Relationships) context2.getContent(), chartRef.relationshipId);
						PartName chartPartName = new PartName(
								resources.getFolder(), path);

						// The chart's own relationships are read from the _rels folder next to it;
						// for a chart at charts/chart1.xml this is charts/_rels/chart1.xml.rels.
						PartName relsName = new PartName(
								chartPartName.getFolder(), "_rels/"
										+ chartPartName.getFileName() + ".rels");
						PartName chartDataPartName = null;
						if (this.effectList.contains(relsName)) {

							Relationships rels = (Relationships) ((Part) effectList
									.getPart(relsName)).getContent();
							for (Relationship relationship : (List<Relationship>) rels.relationships) {
								// Only the first relationship of the package type is used as the
								// embedded data; its target is taken relative to the chart's
								// folder.
								if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package"
										.equals(relationship.type)) {
									// chart data

									chartDataPartName = new PartName(
											chartPartName.getFolder(),
											relationship.target);
									break;
								}
							}

						}

						// A chart part missing from the package is skipped, after the data lookup
						// above has run.
						if (!this.effectList.contains(chartPartName)) {
							continue;
						}

						ChartSpace contentObj = (ChartSpace) ((Part) this.effectList
								.getPart(chartPartName))
								.getContent();
						// The builder type comes from the first non-empty chart list in this
						// order: bar, 3D bar, line, pie, 3D pie, of-pie. Later checks build from
						// the same lists, so a plot area holding more than one kind is cast to the
						// type chosen here.
						if (contentObj.chart.plotArea.barCharts.size() != 0)
						{
							chartImpl = new BarChartView.Builder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.bar3DCharts.size() != 0)
						{
							chartImpl = new Bar3DChartView.Builder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.lineCharts.size() != 0)
						{
							chartImpl = new LineChartView.Builder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.pieCharts.size() != 0)
						{
							chartImpl = new PieChartView.Builder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.pie3DCharts.size() != 0)
						{
							chartImpl = new Pie3DChartView.Builder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}
						else if (contentObj.chart.plotArea.ofPieCharts.size() != 0)
						{
							chartImpl = new OfPieChartView.Builder(
									shapeId, graphicFrame.nonVisualProps.drawingProps.name);
						}

						// A plot area with none of these chart kinds adds nothing.
						if (chartImpl == null)
						{
							continue;
						}

						if (chartDataPartName != null) {
							chartImpl.setEmbeddedPackage(chartDataPartName);
						}

						// set diagram shape visual attributes
						if (graphicFrame.nonVisualProps.drawingProps.description != null) {
							chartImpl.setDescription(graphicFrame.nonVisualProps.drawingProps.description);
						}
						if (graphicFrame.nonVisualProps.drawingProps.hidden) {
							chartImpl.setHidden(graphicFrame.nonVisualProps.drawingProps.hidden);
						}
						if (graphicFrame.nonVisualProps.frameDrawingProps.locks != null) {
							GraphicFrameLocks graphicFrameLocks = graphicFrame.nonVisualProps.frameDrawingProps.locks;
							if (graphicFrameLocks.noGroup)
								chartImpl
										.setNoGroup(graphicFrameLocks.noGroup);
							if (graphicFrameLocks.noDrilldown)
								chartImpl
										.setNoDrilldown(graphicFrameLocks.noDrilldown);
							if (graphicFrameLocks.noSelect)
								chartImpl
										.setNoSelect(graphicFrameLocks.noSelect);
							if (graphicFrameLocks.noChangeAspect)
								chartImpl
										.setNoChangeAspect(graphicFrameLocks.noChangeAspect);
							if (graphicFrameLocks.noMove)
								chartImpl
										.setNoMove(graphicFrameLocks.noMove);
							if (graphicFrameLocks.noResize)
								chartImpl
										.setNoResize(graphicFrameLocks.noResize);
						}

						if (graphicFrame.nonVisualProps.appProps.placeholder != null) {
							NonVisualProperties prop = new NonVisualProperties();
							writeShapeProperties(prop,
									graphicFrame.nonVisualProps.appProps.placeholder);
							chartImpl.setNonVisualProperties(prop);
						}

						// size and location from graphicFrame
						this.writeGraphicFrameProperties(chartImpl, graphicFrame);

						// chart style
						if (contentObj.style != null) {
							// The chart style is read from the chart space first and from the
							// alternate content choice only when that is absent; the value is
							// narrowed to int.
							chartImpl
									.setStyle(IntValue.of((int) contentObj.style.value));

						} else if (contentObj.alternateContent != null
								&& contentObj.alternateContent.choice != null
								&& contentObj.alternateContent.choice.style != null) {

							chartImpl
									.setStyle(IntValue.of((int) contentObj.alternateContent.choice.style.value));

						}
						if (contentObj.chart.title != null) {
							chartImpl
									.setTitle(buildTitle(contentObj.chart.title, chartDataPartName));
						}
						// Each 3D view setting is copied only when present, so absent ones keep
						// the defaults of View3DProperties.
						if (contentObj.chart.view3D != null) {

							View3DProperties pxrop = new View3DProperties();
							if (contentObj.chart.view3D.rotationX != null) {
								pxrop.set(3401,
										IntValue
												.of(contentObj.chart.view3D.rotationX.value));
							}
							if (contentObj.chart.view3D.heightPercent != null) {
								pxrop.set(3402,
										IntValue
												.of((int) contentObj.chart.view3D.heightPercent.value));
							}

							if (contentObj.chart.view3D.rotationY != null) {
								pxrop.set(3403,
										IntValue
												.of((int) contentObj.chart.view3D.rotationY.value));
							}

							if (contentObj.chart.view3D.depthPercent != null) {
								pxrop.set(3404,
										IntValue
												.of((int) contentObj.chart.view3D.depthPercent.value));
							}

							if (contentObj.chart.view3D.rightAngleAxes != null) {
								pxrop.set(3405,
										BooleanValue
												.of(contentObj.chart.view3D.rightAngleAxes.value));
							}
							if (contentObj.chart.view3D.perspective != null) {
								pxrop.set(3406,
										IntValue
												.of((int) contentObj.chart.view3D.perspective.value));
							}
							chartImpl
									.setView3D(pxrop);

						}
						if (contentObj.chart.plotArea.layout != null
								&& contentObj.chart.plotArea.layout.manualLayout != null) {
							// layout
							chartImpl
									.setLayout(buildLayout(contentObj.chart.plotArea.layout.manualLayout));

						}

						if (contentObj.chart.plotArea.shapeProperties != null) {
							// fill

							chartImpl
									.setPlotAreaFill(fillsTrans
											.convertFill(contentObj.chart.plotArea.shapeProperties));

						}

						// Axes are converted in source order and set only when at least one axis
						// of that kind exists.
						if (contentObj.chart.plotArea.valueAxes.size() != 0) {
							// axis
							List axises = new ArrayList();
							for (ValueAxis ax : (List<ValueAxis>) contentObj.chart.plotArea.valueAxes)
							{
								axises.add(this.buildValueAxis(ax));
							}
							chartImpl
									.setValueAxes(axises);
						}

						if (contentObj.chart.plotArea.categoryAxes.size() != 0) {
							// axis
							List axises = new ArrayList();
							for (CategoryAxis ax : (List<CategoryAxis>) contentObj.chart.plotArea.categoryAxes)
							{
								axises.add(this.buildCategoryAxis(ax));
							}
							chartImpl
									.setCategoryAxes(axises);
						}
						if (contentObj.chart.plotArea.seriesAxes.size() != 0) {
							// axis
							List axises = new ArrayList();
							for (SeriesAxis ax : (List<SeriesAxis>) contentObj.chart.plotArea.seriesAxes)
							{
								axises.add(this.buildSeriesAxis(ax));
							}
							chartImpl
									.setSeriesAxes(axises);
						}

						if (contentObj.chart.legend != null) {
							// legend
							Legend.Builder ix = new Legend.Builder();
							this.writeLegend(ix, contentObj.chart.legend);
							chartImpl
									.setLegend(ix.build());
						}

						if (contentObj.shapeProperties != null) {
							// chartarea

							chartImpl
									.setChartAreaFill(fillsTrans
											.convertFill(contentObj.shapeProperties));

						}

						// With one bar chart its result becomes the primary. With two, the first
						// is primary and the second secondary; any further bar charts are ignored.
						if (contentObj.chart.plotArea.barCharts.size() != 0)
						{
							BarChartView.Builder cah = (BarChartView.Builder) chartImpl;
							// cah, cah1 and cah2 are the same builder object under three names, so
							// each convert call writes into that one builder.
							BarChartView.Builder cah1 = (BarChartView.Builder) chartImpl;
							BarChartView.Builder cah2 = (BarChartView.Builder) chartImpl;
							if (contentObj.chart.plotArea.barCharts.size() == 1)
							{
								convertBarChart(cah, (BarChart) contentObj.chart.plotArea.barCharts.get(0), fillsTrans, chartDataPartName);

								cah1.setPrimary(cah.build(this.context));
								drawingGroup.addShape(cah1.build(this.context));
							}
							else {
								//还是两个系列
								convertBarChart(cah, (BarChart) contentObj.chart.plotArea.barCharts.get(0), fillsTrans, chartDataPartName);
								cah1.setPrimary(cah.build(this.context));
								convertBarChart(cah2, (BarChart) contentObj.chart.plotArea.barCharts.get(1), fillsTrans, chartDataPartName);

								cah1.setSecondary(cah2.build(this.context));
								drawingGroup.addShape(cah2.build(this.context));
							}

						}

						// All 3D bar charts are passed together, unlike the other kinds, which use
						// only the first one or two entries.
						if (contentObj.chart.plotArea.bar3DCharts.size() != 0)
						{
							Bar3DChartView.Builder fah = (Bar3DChartView.Builder) chartImpl;
							convertBar3DChart(fah, contentObj.chart.plotArea.bar3DCharts, fillsTrans, chartDataPartName);
							drawingGroup.addShape(fah.build(this.context));

						}

						if (contentObj.chart.plotArea.lineCharts.size() != 0)
						{
							LineChartView.Builder cah = (LineChartView.Builder) chartImpl;
							LineChartView.Builder cah1 = (LineChartView.Builder) chartImpl;
							LineChartView.Builder cah2 = (LineChartView.Builder) chartImpl;

							// Line charts follow the bar pattern: one chart gives a primary only,
							// two give primary and secondary, and more are ignored.
							if (contentObj.chart.plotArea.lineCharts.size() == 1)
							{
								convertLineChart(cah, (LineChart) contentObj.chart.plotArea.lineCharts.get(0), fillsTrans, chartDataPartName);

								cah1.setPrimary(cah.build(this.context));
								drawingGroup.addShape(cah1.build(this.context));
							}
							else {
								//还是两个系列
								convertLineChart(cah, (LineChart) contentObj.chart.plotArea.lineCharts.get(0), fillsTrans, chartDataPartName);
								cah1.setPrimary(cah.build(this.context));
								convertLineChart(cah2, (LineChart) contentObj.chart.plotArea.lineCharts.get(1), fillsTrans, chartDataPartName);

								cah1.setSecondary(cah2.build(this.context));
								drawingGroup.addShape(cah1.build(this.context));
							}

						}

						// Only the first chart of each pie kind is converted.
						if (contentObj.chart.plotArea.pieCharts.size() != 0)
						{
							PieChartView.Builder dh = (PieChartView.Builder) chartImpl;
							convertPieChart(dh, (PieChart) contentObj.chart.plotArea.pieCharts.get(0), fillsTrans, chartDataPartName);

							drawingGroup.addShape(dh.build(this.context));

						}

						if (contentObj.chart.plotArea.pie3DCharts.size() != 0)
						{
							Pie3DChartView.Builder dh = (Pie3DChartView.Builder) chartImpl;
							convertPie3DChart(dh, (Pie3DChart) contentObj.chart.plotArea.pie3DCharts.get(0), fillsTrans, chartDataPartName);

							drawingGroup.addShape(dh.build(this.context));

						}

						if (contentObj.chart.plotArea.ofPieCharts.size() != 0)
						{
							OfPieChartView.Builder dh = (OfPieChartView.Builder) chartImpl;
							convertOfPieChart(dh, (OfPieChart) contentObj.chart.plotArea.ofPieCharts.get(0), fillsTrans, chartDataPartName);

							drawingGroup.addShape(dh.build(this.context));

						}

					}
				}

			} else if (obj instanceof ConnectorElement) {
				// connector
				ConnectorElement connector = (ConnectorElement) obj;

				IdManager.Key keyName = IdManager.Key
						.of(elementClass, namePrefix + "Shape");

				if (context.getIdManager().getPool(keyName) == null) {
					context.getIdManager().addPool(keyName,
							new IdManager.Pool(0L));
				}
				Id shapeId = context.getIdManager()
						.getPool(keyName)
						.getId(String.valueOf(connector.nonVisualProps.drawingProps.id));
				context.getIdManager().getPool(keyName)
						.register(shapeId);

				ConnectorShape.Builder connectorBuilder = new ConnectorShape.Builder(
						shapeId, connector.nonVisualProps.drawingProps.name);

				if (connector.nonVisualProps.connectorDrawingProps.locks != null) {
					connectorBuilder.setNoGroup(connector.nonVisualProps.connectorDrawingProps.locks.noGroup);
					connectorBuilder.setNoSelect(connector.nonVisualProps.connectorDrawingProps.locks.noSelect);
					connectorBuilder.setNoRotation(connector.nonVisualProps.connectorDrawingProps.locks.noRotation);
					connectorBuilder.setNoChangeAspect(connector.nonVisualProps.connectorDrawingProps.locks.noChangeAspect);
					connectorBuilder.setNoMove(connector.nonVisualProps.connectorDrawingProps.locks.noMove);
					connectorBuilder.setNoResize(connector.nonVisualProps.connectorDrawingProps.locks.noResize);
					connectorBuilder.setNoEditPoints(connector.nonVisualProps.connectorDrawingProps.locks.noEditPoints);
					connectorBuilder.setNoAdjustHandles(connector.nonVisualProps.connectorDrawingProps.locks.noAdjustHandles);
					connectorBuilder.setNoChangeArrowheads(connector.nonVisualProps.connectorDrawingProps.locks.noChangeArrowheads);
					connectorBuilder.setNoChangeShapeType(connector.nonVisualProps.connectorDrawingProps.locks.noChangeShapeType);
				}
				// start connection
				if (connector.nonVisualProps.connectorDrawingProps.startConnection != null) {
					// Connection ends look up the same pool as shapes. The id is fetched but not
					// registered here, so a connector can point at a shape that is converted
					// later.
					IdManager.Key keyName1 = IdManager.Key
							.of(elementClass, namePrefix + "Shape");
					if (context.getIdManager().getPool(keyName1) == null) {
						context.getIdManager().addPool(
								keyName1,
								new IdManager.Pool(0L));
					}
					connectorBuilder
							.addConnection(context.getIdManager()
									.getPool(keyName1)
									.getId(String.valueOf(connector.nonVisualProps.connectorDrawingProps.startConnection.id)),
									(int) connector.nonVisualProps.connectorDrawingProps.startConnection.index);
				}
				// end connection
				if (connector.nonVisualProps.connectorDrawingProps.endConnection != null) {
					IdManager.Key keyName1 = IdManager.Key
							.of(elementClass, namePrefix + "Shape");
					if (context.getIdManager().getPool(keyName1) == null) {
						context.getIdManager().addPool(
								keyName1,
								new IdManager.Pool(0L));
					}
					// The start connection is always added before the end one; the builder only
					// sees them in that order.
					connectorBuilder
							.addConnection(context.getIdManager()
									.getPool(keyName1)
									.getId(String.valueOf(connector.nonVisualProps.connectorDrawingProps.endConnection.id)),
									(int) connector.nonVisualProps.connectorDrawingProps.endConnection.index);
				}
				if (connector.nonVisualProps.appProps.placeholder != null) {

					NonVisualProperties prop = new NonVisualProperties();
					writeShapeProperties(prop, connector.nonVisualProps.appProps.placeholder);
					connectorBuilder.setNonVisualProperties(prop);
				}

				this.applyProperties(connectorBuilder, connector.shapeProperties);

				// 样式
				if (connector.style != null) {

					this.applyStyle(connectorBuilder, connector.style);
				}
				drawingGroup.addShape(connectorBuilder.build(this.context));
			} else if (obj instanceof PictureElement) {
				// picture
				PictureElement bcg = (PictureElement) obj;

				// A picture without a blip fill is skipped entirely; no id is taken for it.
				if (bcg.blipFill != null) {
					IdManager.Key keyName = IdManager.Key
							.of(elementClass, namePrefix + "Shape");

					if (context.getIdManager().getPool(keyName) == null) {
						context.getIdManager().addPool(
								keyName,
								new IdManager.Pool(0L));
					}
					Id shapeId = context
							.getIdManager()
							.getPool(keyName)
							.getId(String.valueOf(bcg.nonVisualProps.drawingProps.id));
					context.getIdManager().getPool(keyName)
							.register(shapeId);

					PictureShape.Builder pictureBuilder = new PictureShape.Builder(
							shapeId, bcg.nonVisualProps.drawingProps.name);
					// Description and hidden are copied for pictures even when the description is
					// null, unlike for shapes and frames.
					pictureBuilder.setDescription(bcg.nonVisualProps.drawingProps.description);
					pictureBuilder.setHidden(bcg.nonVisualProps.drawingProps.hidden);
					pictureBuilder.setPreferRelativeResize(bcg.nonVisualProps.pictureDrawingProps.preferRelativeResize);
					if (bcg.nonVisualProps.pictureDrawingProps.locks != null) {
						pictureBuilder.setNoGroup(bcg.nonVisualProps.pictureDrawingProps.locks.noGroup);
						pictureBuilder.setNoSelect(bcg.nonVisualProps.pictureDrawingProps.locks.noSelect);
						pictureBuilder.setNoRotation(bcg.nonVisualProps.pictureDrawingProps.locks.noRotation);
						pictureBuilder.setNoChangeAspect(bcg.nonVisualProps.pictureDrawingProps.locks.noChangeAspect);
						pictureBuilder.setNoMove(bcg.nonVisualProps.pictureDrawingProps.locks.noMove);
						pictureBuilder.setNoResize(bcg.nonVisualProps.pictureDrawingProps.locks.noResize);
						pictureBuilder.setNoEditPoints(bcg.nonVisualProps.pictureDrawingProps.locks.noEditPoints);
						pictureBuilder.setNoAdjustHandles(bcg.nonVisualProps.pictureDrawingProps.locks.noAdjustHandles);
						pictureBuilder.setNoChangeArrowheads(bcg.nonVisualProps.pictureDrawingProps.locks.noChangeArrowheads);
						pictureBuilder.setNoChangeShapeType(bcg.nonVisualProps.pictureDrawingProps.locks.noChangeShapeType);
						pictureBuilder.setNoCrop(bcg.nonVisualProps.pictureDrawingProps.locks.noCrop);
					}

					// 非可视属性
					if (bcg.nonVisualProps.appProps.placeholder != null) {

						NonVisualProperties prop = new NonVisualProperties();
						writeShapeProperties(prop, bcg.nonVisualProps.appProps.placeholder);
						pictureBuilder.setNonVisualProperties(prop);
					}

					// blip fill
					if (bcg.blipFill.blip != null) {

						// Image relationships use a separate pool keyed by the bare prefix, with
						// ids drawn under the "rId" prefix; it is made here before the fill
						// converter runs.
						IdManager.Key keyNameStyle = IdManager.Key
								.of(elementClass, namePrefix);
						if (context.getIdManager().getPool(keyNameStyle) == null) {
							context.getIdManager().addPool(
									keyNameStyle,
									new IdManager.Pool(0L,
											"rId"));
						}

						// A new FillConverter is built for each picture from the current
						// relationships part, resource folder and attribute map, not the
						// fillsTrans passed in.
						FillConverter styles = new FillConverter(context2,
								resources, this.attributes);
						pictureBuilder.setBlipFill(styles.convertBlipFill(bcg.blipFill));

					}

					this.applyProperties(pictureBuilder, bcg.shapeProperties);

					// 样式
					if (bcg.style != null)
						this.applyStyle(pictureBuilder, bcg.style);

					drawingGroup.addShape(pictureBuilder
							.build(this.context));

				}

			}
		}
	}

}
