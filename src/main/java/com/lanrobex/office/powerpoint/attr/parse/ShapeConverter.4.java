package com.lanrobex.office.powerpoint.attr.parse;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.document.chart.Axis.Side;
import com.lanrobex.office.powerpoint.chart.axis.AxisCrossValue;
import com.lanrobex.office.powerpoint.document.chart.axis.AxisCrossesAt;
import com.lanrobex.office.powerpoint.chart.axis.AxisScaler;
import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.ChartTitle;
import com.lanrobex.office.powerpoint.document.chart.axis.CustomDisplayUnit;
import com.lanrobex.office.powerpoint.chart.axis.DisplayUnitMultiplier;
import com.lanrobex.office.powerpoint.chart.data.DataHolder;
import com.lanrobex.office.powerpoint.chart.data.StringData;
import com.lanrobex.office.powerpoint.chart.data.StringDataSet;
import com.lanrobex.office.powerpoint.chart.reference.StringReference;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.FileEntity;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.drawing.GeneratorRegistry;
import com.lanrobex.office.powerpoint.drawing.GeneratorRegistry.GeneratorKey;
import com.lanrobex.office.powerpoint.drawing.GeneratorRegistry.IdGenerator;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.ooxml.model.chart.DataPointElement;
import com.lanrobex.office.powerpoint.ooxml.model.chart.ManualLayout;
import com.lanrobex.office.powerpoint.chart.Scaling;
import com.lanrobex.office.powerpoint.chart.StrVal;
import com.lanrobex.office.powerpoint.chart.Title;
import com.lanrobex.office.powerpoint.chart.ValueAxis;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationship;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;
import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.ooxml.model.text.BodyProperties;
import com.lanrobex.office.powerpoint.ooxml.model.text.RegularRun;
import com.lanrobex.office.powerpoint.ooxml.model.text.TextParagraph;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.GeometryProperties;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.IntegerProperty;
import com.lanrobex.office.powerpoint.property.LineProperties;
import com.lanrobex.office.powerpoint.property.ShadowProperties;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.text.TextBodyProperties.AutoFitType;
import com.lanrobex.office.powerpoint.chart.DataPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public abstract class ShapeConverter {

    protected PPTContext context;
    protected HashMap attributes;
    protected String namePrefix;
    protected Class elementClass;

    protected EntityStore effectList;
    public EntityId resources;
    public PresentationEntity context2;

    // The cached text source takes precedence over rich text. Layout and overlay are applied
    // whether or not any text was found.
    public ChartTitle convertTextBody(Title title, EntityId uri) {
        ChartTitle.Builder builder = new ChartTitle.Builder();
        if (title.text != null) {
            // Data
            if (title.text.stringReference != null) {
                this.getFile(uri);
                StringReference reference;
                String formula = title.text.stringReference.formula.value;
                if (title.text.stringReference.stringCache != null) {
                    StringDataSet cache = new StringDataSet();
                    for (int i = 0; i < title.text.stringReference.stringCache.points.size(); ++i) {
                        StringData str = new StringData(
                                ((StrVal) title.text.stringReference.stringCache.points.get(i)).value.text);
                        // Each cached point is stored under its own index rather than its list
                        // position, so a sparse cache keeps its gaps. The long index is narrowed
                        // to int.
                        cache.put((int) ((StrVal) title.text.stringReference.stringCache.points.get(i)).index, str);
                    }
                    DataHolder data = new DataHolder(cache);
                    // Without a cache, the reference carries only the formula and has no resolved
                    // values.
                    reference = new StringReference(null, formula, data);
                } else {
                    reference = new StringReference(null, formula);
                }
                builder.setDataSource(reference);
            } else if (title.text.richText != null) {
                // Only the first run of the first paragraph is read. Later runs and paragraphs are
                // ignored, and an empty paragraph list throws here.
                if (((TextParagraph) title.text.richText.paragraphs.get(0)).runs.size() == 0) {
                    // a paragraph without runs carries no title text
                } else if (((TextParagraph) title.text.richText.paragraphs.get(0)).runs.get(0) instanceof RegularRun) {
                    RegularRun rtext1 = (RegularRun) ((TextParagraph) title.text.richText.paragraphs.get(0)).runs.get(0);
                    if (rtext1.runProperties != null) {
                        TextProperties textProps = new TextProperties();
                        this.applyTextProperties(rtext1.runProperties, textProps);
                        builder.setTextProperties(textProps);

                    }
                    builder.setText(rtext1.text.value);
                }
            }
        }
        // Layout
        if (title.layout != null) {
            if (title.layout.manualLayout != null) {
                ShadowProperties layout = convertLineProperties(title.layout.manualLayout);
                builder.setLayout(layout);
            }
        }
        // Overlay
        if (title.overlay != null) {
            // The overlay is set only when the element exists, so an absent overlay keeps the
            // builder's default.
            builder.setOverlay(BooleanValue.of(title.overlay.value));
        }
        return builder.build();
    }

    public AxisSeries convertShapeProperties(ValueAxis category) {
        // The axis and cross-axis ids are narrowed from long to int.
        int axisId = (int) category.axisId.value;
        int intersectId = (int) category.crossAxis.value;
        Side axisPositionType = EnumParser.toAxisPosition(category.axisPosition.value);
        AxisSeries.Builder builder = new AxisSeries.Builder(axisId, intersectId, axisPositionType);
        builder.setScaleFactor(new AxisScaler(convertTextBoxProperties(category.scaling)));

        if (category.delete != null) {
            builder.setVisible(category.delete.value);
        }
        FillConverter cfc = new FillConverter(context2, resources, this.attributes);
        if (category.majorGridlines != null) {
            if (category.majorGridlines.shapeProperties != null) {
                builder.setMajorGridlines(cfc.convertFill(category.majorGridlines.shapeProperties));

                // This runs after the fill conversion, so when a line element exists its result is
                // the last value passed for the major gridlines.
                if (category.majorGridlines.shapeProperties.line != null) {
                    builder.setMajorGridlines(LineStyleConverter
                            .buildLineFillProperties(category.majorGridlines.shapeProperties.line));
                }
            } else {
                // A gridlines element with no shape properties still switches gridlines on with
                // the default style. An absent element leaves the builder untouched.
                builder.setMajorGridlines(EnumParser.DEFAULT_GRIDLINES);
            }
        }
        if (category.minorGridlines != null) {
            if (category.minorGridlines.shapeProperties != null) {
                builder.setMinorGridlines(cfc.convertFill(category.minorGridlines.shapeProperties));

                // This follows the minor gridlines fill for the same reason as the major
                // gridlines: the line result is applied last.
                if (category.minorGridlines.shapeProperties.line != null) {
                    builder.setMinorGridlines(LineStyleConverter
                            .buildLineFillProperties(category.minorGridlines.shapeProperties.line));
                }
            } else {
                builder.setMinorGridlines(EnumParser.DEFAULT_GRIDLINES);
            }
        }
        if (category.numberFormat != null) {
            builder.setNumberFormat(category.numberFormat.formatCode);
        }
        // where the tick mark will be displayed on the axis
        if (category.majorTickMark != null) {
            builder.setMajorTickMark(EnumParser.toTickMark(category.majorTickMark.value));
        }
        if (category.minorTickMark != null) {
            builder.setMinorTickMark(EnumParser.toTickMark(category.minorTickMark.value));
        }
        if (category.tickLabelPosition != null) {
            builder.setTickLabelPosition(EnumParser.toTickLabelPosition(category.tickLabelPosition.value));
        }
        if (category.shapeProperties != null) {
            if (category.shapeProperties.line != null) {
                builder.setShapeProperties(LineStyleConverter.buildLineProperties(category.shapeProperties.line));
            }
        }
        // Only the first paragraph's default run properties are used, and an empty paragraph list
        // throws.
        if (category.textBody != null) {
            // only the first paragraph's default run properties are used
            if (((TextParagraph) category.textBody.paragraphs.get(0)).paragraphProperties != null
                    && ((TextParagraph) category.textBody.paragraphs.get(0)).paragraphProperties.defaultRunProperties != null) {
                TextProperties textProps = new TextProperties();
                this.applyTextProperties(
                        ((TextParagraph) category.textBody.paragraphs.get(0)).paragraphProperties.defaultRunProperties,
                        textProps);
                builder.setTextProperties(textProps);
            }
        }
        // crosses takes precedence, so when both crosses and crossesAt are present only crosses
        // reaches the builder.
        if ((category.crosses != null) || (category.crossesAt != null)) {
            if (category.crosses != null) {
                builder.setCrosses(new AxisCrossValue(EnumParser.toCrosses(category.crosses.value)));
            } else {
                if (category.crossesAt != null) {
                    builder.setCrossesAt(new AxisCrossesAt(category.crossesAt.value));
                }
            }
        }
        if (category.crossBetween != null) {
            builder.setCrossBetween(EnumProperty.of(EnumParser.toCrossBetween(category.crossBetween.value)));
        }
        if (category.majorUnit != null) {
            builder.setMajorUnit(DoubleProperty.of(category.majorUnit.value));
        }
        if (category.minorUnit != null) {
            builder.setMinorUnit(DoubleProperty.of(category.minorUnit.value));
        }
        // A custom unit takes precedence over a built-in unit when both are present.
        if (category.displayUnits != null) {
            if (category.displayUnits.customUnit != null) {
                builder.setDispUnits(new CustomDisplayUnit(category.displayUnits.customUnit.value));
            }
            else if (category.displayUnits.builtInUnit != null) {
                builder.setDispUnits(new DisplayUnitMultiplier(
                        EnumParser.toBuiltInUnit(category.displayUnits.builtInUnit.value)));
            }
        }
        return (AxisSeries) builder.build();
    }

    public LockedGroupShape buildLockedShape(GroupShape xfshape) {
        // The key combines the element class with the prefix plus "Shape", so each converter
        // subclass gets its own id sequence.
        GeneratorKey key = GeneratorKey.of(elementClass, namePrefix + "Shape");
        IdGenerator gen = this.getOrCreateEntry(key);
        // The shape keeps the drawing id from the file instead of taking a new one. The parsed id
        // is then recorded with the generator for this class and name prefix.
        PrefixedId id = gen.parse(String.valueOf(xfshape.nonVisualProperties.drawingProperties.id));
        context.getGeneratorRegistry().get(key).add(id);

        LockedGroupShape.Builder builder = new LockedGroupShape.Builder(id,
                xfshape.nonVisualProperties.drawingProperties.name);
        this.writeShapeProperties(builder, xfshape);
        return (LockedGroupShape) builder.build(context);
    }

    // Only the layout fields present in the source are set. Absent ones stay unset, so the
    // consumer supplies its own defaults.
    public ShadowProperties convertLineProperties(ManualLayout sps) {

        ShadowProperties properties = new ShadowProperties();
        // Keys 3001 to 3009 map the layout target, the four modes, and then x, y, width and
        // height, in that order.
        if (sps.layoutTarget != null) {
            properties.setProperty(3001, EnumProperty.of(EnumParser.toLayoutTarget(sps.layoutTarget.value)));
        }
        if (sps.xMode != null) {
            properties.setProperty(3002, EnumProperty.of(EnumParser.toLayoutMode(sps.xMode.value)));
        }
        if (sps.yMode != null) {
            properties.setProperty(3003, EnumProperty.of(EnumParser.toLayoutMode(sps.yMode.value)));
        }
        if (sps.widthMode != null) {
            properties.setProperty(3004, EnumProperty.of(EnumParser.toLayoutMode(sps.widthMode.value)));
        }
        if (sps.heightMode != null) {
            properties.setProperty(3005, EnumProperty.of(EnumParser.toLayoutMode(sps.heightMode.value)));
        }
        if (sps.x != null) {
            properties.setProperty(3006, DoubleProperty.of(sps.x.value));
        }
        if (sps.y != null) {
            properties.setProperty(3007, DoubleProperty.of(sps.y.value));
        }
        if (sps.width != null) {
            properties.setProperty(3008, DoubleProperty.of(sps.width.value));
        }
        if (sps.height != null) {
            properties.setProperty(3009, DoubleProperty.of(sps.height.value));
        }

        return properties;
    }

    // Only the scaling fields that are present are copied. Keys 3301 to 3304 are log base,
    // orientation, max and min.
    public GeometryProperties convertTextBoxProperties(Scaling axscaling) {
        GeometryProperties props = new GeometryProperties();
        if (axscaling.logBase != null) {
            props.setProperty(3301, DoubleProperty.of(axscaling.logBase.value));
        }
        if (axscaling.orientation != null) {
            props.setProperty(3302, EnumProperty.of(EnumParser.toOrientation(axscaling.orientation.value)));

        }
        if (axscaling.max != null) {
            props.setProperty(3303, DoubleProperty.of(axscaling.max.value));

        }
        if (axscaling.min != null) {
            props.setProperty(3304, DoubleProperty.of(axscaling.min.value));
        }
        return props;
    }

    protected IdGenerator getOrCreateEntry(GeneratorKey key) {
        GeneratorRegistry registry = context.getGeneratorRegistry();
        IdGenerator entry = registry.get(key);
        if (entry == null) {
            // A missing generator is created starting at 0. It is then read back from the registry
            // so that the caller always uses the stored instance, and the check fails fast if the
            // put did not take.
            registry.put(key, new IdGenerator(0L));
            entry = (IdGenerator) Preconditions.checkNotNull(registry.get(key));
        }
        return entry;
    }

    public File getFile(EntityId uri) {
        if (uri != null) {
            // The entity stored under the id must be a FileEntity, otherwise the cast throws. A
            // null id returns null without a lookup.
            FileEntity entity = (FileEntity) effectList.get(uri);
            return entity.getFile();
        }
        return null;
    }

    // Returns the target of the first relationship whose id matches, or null when none matches. id
    // must be non-null, since equals is called on it.
    public String findAttribute(Relationships attributes, String id) {
        String dest = null;
        for (Relationship i : (List<Relationship>) attributes.relationships) {
            if (id.equals(i.id)) {

                dest = i.target;
                break;
            }
        }
        return dest;
    }

    public abstract void applyProperties(EntityStore store, EntityId values);

    // Produces one DataPoint per element, in input order, each keyed by the element's index. A new
    // builder is created for every element so no settings carry over between points.
    public List convertParagraphs(List paras, FillConverter fconverter) {
        List paragraphs = new ArrayList();
        DataPoint.Builder runBuilder = null;
        for (DataPointElement p : (List<DataPointElement>) paras) {
            runBuilder = new DataPoint.Builder((int) p.index.value);
            if (p.invertIfNegative != null) {
                runBuilder.setOutline(BooleanValue.of(p.invertIfNegative.value));
            }
            if (p.bubble3D != null) {
                runBuilder.setShadow(BooleanValue.of(p.bubble3D.value));
            }
            if (p.explosion != null) {
                runBuilder.setOpacity(IntProperty.valueOf((int) p.explosion.value));
            }
            // The fill is applied first, and the line geometry only when a line element exists.
            if (p.shapeProperties != null) {
                runBuilder.setEffect(fconverter.convertFill(p.shapeProperties));
                if (p.shapeProperties.line != null) {
                    runBuilder.setGeometry(LineStyleConverter.buildLineProperties(p.shapeProperties.line));
                }
            }
            paragraphs.add(runBuilder.build());
        }
        return paragraphs;
    }

    // Boolean and numeric fields are written only when they differ from false or 0. A rotation of
    // 0 or a column count of 0 therefore leaves the property unset rather than storing the
    // default.
    public void applyLineProperties(BodyProperties lineStyle, LineProperties property) {
        if (lineStyle.rotation != 0) {
            property.setProperty(1901, new IntegerProperty(lineStyle.rotation));
        }
        if (lineStyle.spaceFirstLastParagraph) {
            property.setProperty(1902, BooleanValue.of(lineStyle.spaceFirstLastParagraph));
        }
        if (lineStyle.verticalOverflow != null) {
            property.setProperty(1904, EnumProperty.of(EnumParser.toTextOverflow(lineStyle.verticalOverflow)));
        }
        if (lineStyle.horizontalOverflow != null) {
            property.setProperty(1903, EnumProperty.of(EnumParser.toTextOverflow(lineStyle.horizontalOverflow)));
        }
        if (lineStyle.verticalType != null) {
            property.setProperty(1905, EnumProperty.of(EnumParser.toVerticalType(lineStyle.verticalType)));
        }
        // Only "none" and "square" are mapped. Any other wrap value leaves 1906 unset.
        if (lineStyle.wrap != null) {
            if ("none".equals(lineStyle.wrap)) {
                property.setProperty(1906, BooleanValue.of(false));
            } else if ("square".equals(lineStyle.wrap)) {
                property.setProperty(1906, BooleanValue.of(true));
            }
        }
        if (lineStyle.leftInset != null) {
            // All four insets and the column spacing use the same unit code, 2, in Dimension.of.
            property.setProperty(1907, Dimension.of(2, lineStyle.leftInset));
        }
        if (lineStyle.topInset != null) {
            property.setProperty(1908, Dimension.of(2, lineStyle.topInset));

        }
        if (lineStyle.rightInset != null) {
            property.setProperty(1909, Dimension.of(2, lineStyle.rightInset));
        }
        if (lineStyle.bottomInset != null) {
            property.setProperty(1910, Dimension.of(2, lineStyle.bottomInset));
        }
        if (lineStyle.columnCount != 0) {
            property.setProperty(1911, IntProperty.valueOf(lineStyle.columnCount));
        }
        if (lineStyle.columnSpacing != 0) {
            property.setProperty(1912, Dimension.of(2, lineStyle.columnSpacing));
        }

        if (lineStyle.rightToLeftColumns) {
            property.setProperty(1913, BooleanValue.of(lineStyle.rightToLeftColumns));

        }

        if (lineStyle.fromWordArt) {
            property.setProperty(1914, BooleanValue.of(lineStyle.fromWordArt));

        }

        if (lineStyle.anchor != null) {
            property.setProperty(1915, EnumProperty.of(EnumParser.toTextAnchor(lineStyle.anchor)));

        }

        if (lineStyle.anchorCenter) {
            property.setProperty(1916, BooleanValue.of(lineStyle.anchorCenter));

        }

        if (lineStyle.forceAntiAlias) {
            property.setProperty(1918, BooleanValue.of(lineStyle.forceAntiAlias));

        }

        if (lineStyle.upright) {
            property.setProperty(1917, BooleanValue.of(lineStyle.upright));

        }

        // The autofit kinds are exclusive and are checked in a fixed order: noAutofit wins over
        // normalAutofit, which wins over shapeAutofit. With none of them present, 1919 stays
        // unset.
        if (lineStyle.noAutofit != null) {
            property.setProperty(1919, EnumProperty.of(AutoFitType.NoFix));

        } else if (lineStyle.normalAutofit != null) {
            property.setProperty(1919, EnumProperty.of(AutoFitType.NormalScaleFix));
            // Zero values are skipped, so a scale left at 0 writes nothing.
            if (lineStyle.normalAutofit.fontScale != 0) {
                property.setProperty(1920, FixedValue.of(lineStyle.normalAutofit.fontScale));
            }
            if (lineStyle.normalAutofit.lineSpacingReduction != 0) {
                property.setProperty(1920, FixedValue.of(lineStyle.normalAutofit.lineSpacingReduction));
            }

        } else if (lineStyle.shapeAutofit != null) {
            property.setProperty(1919, EnumProperty.of(AutoFitType.ShapeFix));
        }
    }

}
