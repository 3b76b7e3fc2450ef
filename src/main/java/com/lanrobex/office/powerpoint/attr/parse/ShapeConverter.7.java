package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.support.ColorMapping;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMappingOverride;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.GridColumn;
import com.lanrobex.office.powerpoint.theme.IndexedRef;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.LineBreak;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ListStyle;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.Paragraph;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.StyleReference;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.Table;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TableCell;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TableGrid;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TableRow;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TextField;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TextRange;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TextRun;
import com.lanrobex.office.powerpoint.format.ooxml.pml.GraphicFrame;
import com.lanrobex.office.powerpoint.geometry.CustomGeometry;
import com.lanrobex.office.powerpoint.PresetGeometry;
import com.lanrobex.office.powerpoint.geometry.path.CustomPath;
import com.lanrobex.office.powerpoint.model.ColorMap;
import com.lanrobex.office.powerpoint.model.shape.AutoShape;
import com.lanrobex.office.powerpoint.model.shape.BlipFillShape;
import com.lanrobex.office.powerpoint.model.shape.ConnectorShape;
import com.lanrobex.office.powerpoint.model.shape.TableShape;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.IntegerProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ListProperties;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.ShapeProperties2;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextValue;
import com.lanrobex.office.powerpoint.style.model.ColorMode;
import com.lanrobex.office.powerpoint.property.types.MergeState;
import java.util.HashMap;
import java.util.List;

public abstract class ShapeConverter {

	/**
	 * Copies both connection ends and the style of a connector onto the builder. Each is wrapped
	 * in a small adapter that returns values captured at call time. start, end and style must be
	 * non-null, because their fields are read eagerly here.
	 */
	public void writeTextRange(ConnectorShape.Builder builder, TextRange textRange) {

		final IndexedRef start = textRange.start;
		// The index is narrowed to int once, here; later changes to the reference's index are not
		// seen by the adapter.
		final int startIndex = (int) textRange.start.index;
		builder.setStart(new ConnectorShape.Connection() {
			@Override
			public int getIndex() {
				return startIndex;
			}

			@Override
			public IndexedRef getReference() {
				return start;
			}
		});

		final IndexedRef end = textRange.end;
		final int endIndex = (int) textRange.end.index;
		builder.setEnd(new ConnectorShape.Connection() {
			@Override
			public int getIndex() {
				return endIndex;
			}

			@Override
			public IndexedRef getReference() {
				return end;
			}
		});

		final StyleReference style = textRange.style;
		final String styleName = textRange.style.name;
		builder.setStyle(new ConnectorShape.Style() {
			@Override
			public String getName() {
				return styleName;
			}

			@Override
			public StyleReference getReference() {
				return style;
			}
		});
	}
	
	
	public EntityId resources;
	public PresentationEntity context2;

	protected HashMap attributes;

	/**
	 * Copies black-and-white mode, transform, geometry, fill and line from the shape properties
	 * onto a picture-fill shape builder. Each part is set only when present in the source.
	 */
	public void writeParagraph(BlipFillShape.Builder shape, ShapeProperties sp2) {

		if (sp2.blackWhiteMode != null) {
			shape.setBlackWhiteMode(AttrValueParser.parseBlackWhiteMode(sp2.blackWhiteMode));
		}

		// rotation, flips, offset and extent of the transform
		if (sp2.transform != null) {
			// Properties 2001-2003 hold rotation and the two flips. 2004-2007 hold offset x/y and
			// extent cx/cy, and are written only when offset or extent exist. Coordinates are cast
			// to int.
			DocumentProperties paragraphProperties = new DocumentProperties();
			paragraphProperties.setProperty(2001,
					new IntegerProperty(sp2.transform.rotation));
			paragraphProperties.setProperty(2002, BooleanValue.of(sp2.transform.flipHorizontal));
			paragraphProperties.setProperty(2003, BooleanValue.of(sp2.transform.flipVertical));

			if (sp2.transform.offset != null) {
				paragraphProperties.setProperty(2004,
						Dimension.of(2, (int) sp2.transform.offset.x));
				paragraphProperties.setProperty(2005,
						Dimension.of(2, (int) sp2.transform.offset.y));
			}
			if (sp2.transform.extent != null) {
				paragraphProperties.setProperty(2006,
						Dimension.of(2, (int) sp2.transform.extent.cx));
				paragraphProperties.setProperty(2007,
						Dimension.of(2, (int) sp2.transform.extent.cy));
			}

			shape.setTransform(paragraphProperties);
		}

		// Custom geometry takes precedence over a preset. When both are present, the preset is
		// ignored.
		if (sp2.customGeometry != null) {
			CustomPath path = buildPath(sp2.customGeometry);
			shape.setGeometry(new CustomGeometry(path));
		} else if (sp2.presetGeometry != null) {
			// Adjust values, when present, are passed along with the preset name as a map filled
			// from the guides.
			if (sp2.presetGeometry.adjustValues != null) {
				HashMap attributes2 = new HashMap();
				fillAdjustValues(attributes2, sp2.presetGeometry.adjustValues.guides);

				TextValue textValue = new TextValue(sp2.presetGeometry.preset,
						attributes2);
				shape.setGeometry(new PresetGeometry(textValue));
			} else {
				TextValue textValue = new TextValue(sp2.presetGeometry.preset);
				shape.setGeometry(new PresetGeometry(textValue));
			}
		}

		// A new fill converter is built per call from this converter's context, resources and
		// attributes fields. No fill is set when it returns null.
		FillStyle fillStyle = new FillConverter(context2,
				resources, attributes)
				.convertFill(sp2);
		if (fillStyle != null) {
			shape.setFill(fillStyle);
		}

		if (sp2.line != null) {
			// No line is set when building the line properties yields null.
			StyleRegistry lineProperties = LineStyleConverter.buildLineProperties(sp2.line);
			if (lineProperties != null) {
				shape.setLine(lineProperties);
			}
		}
	}

	/**
	 * Writes only the transform of a graphic frame, using the same 2001-2007 layout as the shape
	 * transforms. Unlike the shape variants, transform is read without a null check, so it must be
	 * present.
	 */
	public void writeRunAttributes(TableShape.Builder builder, GraphicFrame attributes2) {
		DocumentProperties paragraphProperties = new DocumentProperties();
		paragraphProperties.setProperty(2001, new IntegerProperty(attributes2.transform.rotation));
		paragraphProperties.setProperty(2002,
				BooleanValue.of(attributes2.transform.flipHorizontal));
		paragraphProperties.setProperty(2003,
				BooleanValue.of(attributes2.transform.flipVertical));

		if (attributes2.transform.offset != null) {
			paragraphProperties.setProperty(2004,
					Dimension.of(2, (int) attributes2.transform.offset.x));
			paragraphProperties.setProperty(2005,
					Dimension.of(2, (int) attributes2.transform.offset.y));
		}
		if (attributes2.transform.extent != null) {
			paragraphProperties.setProperty(2006,
					Dimension.of(2, (int) attributes2.transform.extent.cx));
			paragraphProperties.setProperty(2007,
					Dimension.of(2, (int) attributes2.transform.extent.cy));
		}
		builder.setTransform(paragraphProperties);
	}

	/**
	 * Flattens a table into one text buffer on the target. Every run, paragraph, cell and row
	 * property is attached at the offset of the last character appended so far (text length minus
	 * one), so each one marks where its element ends. The order of appends therefore matters:
	 * runs, then the paragraph, then the cell, then the row.
	 */
	public void writeTextBody(TableShape target, TableGrid source, Table pts, FillConverter fillConverter) {
		// column widths of the table grid, in grid order
		List<GridColumn> gridCols = source.columns;
		int[] colWidths = new int[gridCols.size()];
		int kk = 0;
		for (GridColumn gridCol : gridCols) {
			colWidths[kk++] = (int) gridCol.width;
		}
		for (TableRow row : (List<TableRow>) pts.rows) {
			int rowHeight = (int) row.height;
			ListProperties rowProperties = new ListProperties();
			rowProperties.setProperty(1101, Dimension.of(2, rowHeight));
			int gridIndex = 0;
			for (TableCell cell : (List<TableCell>) row.cells) {
				// Horizontally merged continuation cells add nothing to the text or the cell
				// properties. The cell that spans them carries the combined width.
				if (!cell.horizontalMerge) {
					ShapeProperties2 cellProperties = new ShapeProperties2();
					if (cell.gridSpan == 1) {
						cellProperties.setProperty(501,
								Dimension.of(2, colWidths[gridIndex]));
					} else {
						cellProperties.setProperty(504,
								IntProperty.of(cell.gridSpan));
						int width = 0;
						for (int _i = 0; _i < cell.gridSpan; _i++) {
							width += colWidths[gridIndex + _i];
						}
						cellProperties.setProperty(501, Dimension.of(2, width));
					}
					if (cell.rowSpan != 1) {
						cellProperties.setProperty(503,
								EnumProperty
										.of(MergeState.FIRSTMERGED));
					}
					// Runs after the rowSpan check, so a cell flagged both ways ends up SUBMERGED.
					// The later setProperty on 503 replaces FIRSTMERGED.
					if (cell.verticalMerge) {
						cellProperties.setProperty(503,
								EnumProperty
										.of(MergeState.SUBMERGED));
					}
					if (cell.textBody != null) {
						for (Paragraph p : (List<Paragraph>) cell.textBody.paragraphs) {
							LineValues paragraphProperties = new LineValues();
							if (p.properties != null) {
								writeParagraphProperties(p.properties,
										paragraphProperties);
							}
							List<ElementNode> textNodes = p.children;
							// A paragraph with no children still gets one placeholder space marked
							// EmptyText. This gives it its own end offset; without it, its
							// paragraph properties would land on the previous paragraph's last
							// character.
							if (textNodes.size() == 0) {
								TextProperties textProperties = new TextProperties();
								textProperties
										.setProperty(
												132,
												EnumProperty
														.of(ColorMode.EmptyText));
								target.getText().append(String.valueOf(' '));
								target.getRunProperties().add(
										textProperties,
										target.getText().length() - 1);
							} else {
								for (ElementNode textNode2 : textNodes) {
									Class<TextRun> runClazz = TextRun.class;
									if (runClazz.isInstance(textNode2)) {
										TextRun run = (TextRun) textNode2;
										TextProperties textProperties = new TextProperties();
										String text = run.text.value;
										if (text != null) {
											target.getText().append(text);
										} else {
											target.getText().append(String.valueOf(' '));
											textProperties
													.setProperty(132,
															EnumProperty
																	.of(ColorMode.EmptyText));
										}
										if (run.runProperties != null) {
											writeTextRunProperties(
													run.runProperties,
													textProperties);
										}
										target.getRunProperties().add(
												textProperties,
												target.getText().length() - 1);
										continue;
									}
									Class<LineBreak> brClazz = LineBreak.class;
									// A line break is stored as a single space marked Br, with the
									// break's own run properties. It is not stored as a newline
									// character.
									if (brClazz.isInstance(textNode2)) {
										LineBreak br = (LineBreak) textNode2;
										TextProperties textProperties = new TextProperties();
										textProperties
												.setProperty(132,
														EnumProperty
																.of(ColorMode.Br));
										target.getText().append(String.valueOf(' '));
										if (br.runProperties != null) {
											writeTextRunProperties(
													br.runProperties,
													textProperties);
										}
										target.getRunProperties().add(
												textProperties,
												target.getText().length() - 1);
										continue;
									}
									Class<TextField> fieldClazz = TextField.class;
									if (fieldClazz.isInstance(textNode2)) {
										TextField field = (TextField) textNode2;
										TextProperties textProperties = new TextProperties();
										LineValues paragraphProperties2 = new LineValues();
										if (field.runProperties != null) {
											writeTextRunProperties(
													field.runProperties, textProperties);
										}
										if (field.paragraphProperties != null) {
											writeParagraphProperties(
													field.paragraphProperties, paragraphProperties2);
										}
										// A field's text is appended like a run's. Null text
										// becomes one EmptyText space.
										String text = field.text.value;
										if (text != null) {
											target.getText().append(text);
										} else {
											target.getText().append(String.valueOf(' '));
											textProperties
													.setProperty(132,
															EnumProperty
																	.of(ColorMode.EmptyText));
										}
										target.getRunProperties().add(
												textProperties,
												target.getText().length() - 1);
									}
								}
							}
							// Paragraph properties end on the last character of this paragraph,
							// which is its last run or its placeholder space.
							target.getParagraphProperties().add(paragraphProperties,
									target.getText().length() - 1);
						}
					} else {
						LineValues paragraphProperties = new LineValues();
						TextProperties textProperties = new TextProperties();
						textProperties
								.setProperty(132,
										EnumProperty
												.of(ColorMode.EmptyText));
						target.getText().append(String.valueOf(' '));
						target.getRunProperties().add(textProperties,
								target.getText().length() - 1);
						target.getParagraphProperties().add(paragraphProperties,
								target.getText().length() - 1);
					}
					if (cell.properties != null) {
						// A margin of zero is treated as unset and left out, so the cell keeps
						// whatever default applies.
						if (cell.properties.leftMargin != 0) {
							cellProperties.setProperty(509,
									Dimension.of(2, cell.properties.leftMargin));
						}
						if (cell.properties.rightMargin != 0) {
							cellProperties.setProperty(510,
									Dimension.of(2, cell.properties.rightMargin));
						}
						if (cell.properties.topMargin != 0) {
							cellProperties.setProperty(507,
									Dimension.of(2, cell.properties.topMargin));
						}
						if (cell.properties.bottomMargin != 0) {
							cellProperties.setProperty(508,
									Dimension.of(2, cell.properties.bottomMargin));
						}
						if (cell.properties.vertical != null) {
							cellProperties.setProperty(517,
									EnumProperty.of(AttrValueParser.parseTextDirection(cell.properties.vertical)));
						}
						if (cell.properties.anchor != null) {
							cellProperties.setProperty(518,
									EnumProperty.of(resolveAnchorAlignment(cell.properties.anchor, cell.properties.anchorCenter)));
						}
						if (cell.properties.horizontalOverflow != null) {
							cellProperties.setProperty(519,
									EnumProperty.of(AttrValueParser.parseTextOverflow(cell.properties.horizontalOverflow)));
						}
						if (cell.properties.leftBorder != null) {
							cellProperties.setProperty(512,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.leftBorder)));
						}
						if (cell.properties.rightBorder != null) {
							cellProperties.setProperty(514,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.rightBorder)));
						}
						if (cell.properties.topBorder != null) {
							cellProperties.setProperty(511,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.topBorder)));
						}
						if (cell.properties.bottomBorder != null) {
							cellProperties.setProperty(513,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.bottomBorder)));
						}
						if (cell.properties.diagonalDownBorder != null) {
							cellProperties.setProperty(515,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.diagonalDownBorder)));
						}
						if (cell.properties.diagonalUpBorder != null) {
							cellProperties.setProperty(516,
									ComplexProperty.of(LineStyleConverter.buildLineProperties(cell.properties.diagonalUpBorder)));
						}
					}
					FillStyle fill = fillConverter.convertFill(cell.properties);
					if (fill != null) {
						cellProperties.setProperty(506, fill);
					}
					target.getCellProperties().add(cellProperties, target.getText().length() - 1);
				}
				// Advances for every cell, including horizontally merged ones. It follows the grid
				// position, so it stays aligned with colWidths even when merged cells add no text
				// or properties.
				gridIndex++;
			}
			// Row properties end on the last character of the row's last cell. The row height is
			// stored in 1101.
			target.getRowProperties().add(rowProperties, target.getText().length() - 1);
		}
	}

	/**
	 * Same steps as writeParagraph, but targeting an auto-shape builder: black-and-white mode,
	 * transform, geometry (custom before preset), fill and line.
	 */
	public void writeShapeProperties(AutoShape.Builder shape, ShapeProperties sp2) {

		if (sp2.blackWhiteMode != null) {
			shape.setBlackWhiteMode(AttrValueParser.parseBlackWhiteMode(sp2.blackWhiteMode));
		}

		// rotation, flips, offset and extent of the transform
		if (sp2.transform != null) {
			DocumentProperties paragraphProperties = new DocumentProperties();
			paragraphProperties.setProperty(2001,
					new IntegerProperty(sp2.transform.rotation));
			paragraphProperties.setProperty(2002, BooleanValue.of(sp2.transform.flipHorizontal));
			paragraphProperties.setProperty(2003, BooleanValue.of(sp2.transform.flipVertical));

			if (sp2.transform.offset != null) {
				paragraphProperties.setProperty(2004,
						Dimension.of(2, (int) sp2.transform.offset.x));
				paragraphProperties.setProperty(2005,
						Dimension.of(2, (int) sp2.transform.offset.y));
			}
			if (sp2.transform.extent != null) {
				paragraphProperties.setProperty(2006,
						Dimension.of(2, (int) sp2.transform.extent.cx));
				paragraphProperties.setProperty(2007,
						Dimension.of(2, (int) sp2.transform.extent.cy));
			}

			shape.setTransform(paragraphProperties);
		}

		if (sp2.customGeometry != null) {
			CustomPath path = buildPath(sp2.customGeometry);
			shape.setGeometry(new CustomGeometry(path));
		} else if (sp2.presetGeometry != null) {
			if (sp2.presetGeometry.adjustValues != null) {
				HashMap attributes2 = new HashMap();
				fillAdjustValues(attributes2, sp2.presetGeometry.adjustValues.guides);

				TextValue textValue = new TextValue(sp2.presetGeometry.preset,
						attributes2);
				shape.setGeometry(new PresetGeometry(textValue));
			} else {
				TextValue textValue = new TextValue(sp2.presetGeometry.preset);
				shape.setGeometry(new PresetGeometry(textValue));
			}
		}

		FillStyle fillStyle = new FillConverter(context2,
				resources, attributes)
				.convertFill(sp2);
		if (fillStyle != null) {
			shape.setFill(fillStyle);
		}

		if (sp2.line != null) {
			StyleRegistry lineProperties = LineStyleConverter.buildLineProperties(sp2.line);
			if (lineProperties != null) {
				shape.setLine(lineProperties);
			}
		}
	}

	/**
	 * Copies all twelve scheme-color slots from the mapping onto the color map, replacing any
	 * earlier values.
	 */
	public void writeLevelStyle(ColorMap bchList, ColorMapping p19) {
		bchList.setAccent1(AttrValueParser.parseSchemeColor(p19.accent1));
		bchList.setAccent2(AttrValueParser.parseSchemeColor(p19.accent2));
		bchList.setAccent3(AttrValueParser.parseSchemeColor(p19.accent3));
		bchList.setAccent4(AttrValueParser.parseSchemeColor(p19.accent4));
		bchList.setAccent5(AttrValueParser.parseSchemeColor(p19.accent5));
		bchList.setAccent6(AttrValueParser.parseSchemeColor(p19.accent6));

		bchList.setBackground1(AttrValueParser.parseSchemeColor(p19.background1));
		bchList.setBackground2(AttrValueParser.parseSchemeColor(p19.background2));
		bchList.setHyperlink(AttrValueParser.parseSchemeColor(p19.hyperlink));
		bchList.setFollowedHyperlink(AttrValueParser.parseSchemeColor(p19.followedHyperlink));
		bchList.setText1(AttrValueParser.parseSchemeColor(p19.text1));
		bchList.setText2(AttrValueParser.parseSchemeColor(p19.text2));
	}

	/**
	 * The color map is changed only when the override carries its own mapping and no master
	 * mapping. In every other case the map is left as it was.
	 */
	public void writeLevelStyleOverride(ColorMap bchList, ColorMappingOverride p20) {
		// only an explicit override mapping is applied
		if (p20.masterMapping == null && p20.overrideMapping != null) {
			bchList.setAccent1(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent1));
			bchList.setAccent2(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent2));
			bchList.setAccent3(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent3));
			bchList.setAccent4(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent4));
			bchList.setAccent5(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent5));
			bchList.setAccent6(AttrValueParser.parseSchemeColor(p20.overrideMapping.accent6));

			bchList.setBackground1(AttrValueParser.parseSchemeColor(p20.overrideMapping.background1));
			bchList.setBackground2(AttrValueParser.parseSchemeColor(p20.overrideMapping.background2));
			bchList.setHyperlink(AttrValueParser.parseSchemeColor(p20.overrideMapping.hyperlink));
			bchList.setFollowedHyperlink(AttrValueParser.parseSchemeColor(p20.overrideMapping.followedHyperlink));
			bchList.setText1(AttrValueParser.parseSchemeColor(p20.overrideMapping.text1));
			bchList.setText2(AttrValueParser.parseSchemeColor(p20.overrideMapping.text2));
		}
	}

	/**
	 * Stores each list-style level that is present as a nested paragraph property set. The default
	 * level goes to 0x324 and levels 1 through 9 go to the consecutive ids 0x325 through 0x32d.
	 * Absent levels leave their id untouched.
	 */
	public void writeIndentLevels(PropertyTypes paragraphProperties, ListStyle p21) {

		if (p21.defaultLevel != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.defaultLevel, paragraphProperties2);
			paragraphProperties.setProperty(0x324,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level1 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level1, paragraphProperties2);
			paragraphProperties.setProperty(0x325,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level2 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level2, paragraphProperties2);
			paragraphProperties.setProperty(0x326,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level3 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level3, paragraphProperties2);
			paragraphProperties.setProperty(0x327,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level4 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level4, paragraphProperties2);
			paragraphProperties.setProperty(0x328,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level5 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level5, paragraphProperties2);
			paragraphProperties.setProperty(0x329,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level6 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level6, paragraphProperties2);
			paragraphProperties.setProperty(0x32a,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level7 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level7, paragraphProperties2);
			paragraphProperties.setProperty(0x32b,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level8 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level8, paragraphProperties2);
			paragraphProperties.setProperty(0x32c,
					ComplexProperty.of(paragraphProperties2));
		}

		if (p21.level9 != null) {
			LineValues paragraphProperties2 = new LineValues();
			writeParagraphProperties(p21.level9, paragraphProperties2);
			paragraphProperties.setProperty(0x32d,
					ComplexProperty.of(paragraphProperties2));
		}
	}
}
