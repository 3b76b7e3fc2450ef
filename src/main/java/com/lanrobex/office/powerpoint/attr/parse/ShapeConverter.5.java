package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.PathWrapper;
import com.lanrobex.office.powerpoint.shape.formula.GuideShape;
import com.lanrobex.office.powerpoint.model.ColorScheme.ThemeColorSlot;
import com.lanrobex.office.powerpoint.model.chart.axis.LabelConfig.LabelConfigBuilder;
import com.lanrobex.office.powerpoint.model.chart.axis.LabelEntry.LabelEntryBuilder;
import com.lanrobex.office.powerpoint.model.element.ChartShapeElement.ChartShapeBuilder;
import com.lanrobex.office.powerpoint.model.element.ConnectorShapeElement.ConnectorShapeBuilder;
import com.lanrobex.office.powerpoint.model.element.GroupShapeElement.GroupShapeBuilder;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.BulletStyle.CharMatcher;
import com.lanrobex.office.powerpoint.property.BulletStyle.IdentityMatcher;
import com.lanrobex.office.powerpoint.property.BulletStyle.TypeIndexMatcher;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.IntegerProperty;
import com.lanrobex.office.powerpoint.property.LanguageProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ListWrapper;
import com.lanrobex.office.powerpoint.property.PropertyGroupB;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TabStop.Alignment;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextValue;
import com.lanrobex.office.powerpoint.xml.drawing.chart.ChartLabel;
import com.lanrobex.office.powerpoint.xml.drawing.chart.ChartLabels;
import com.lanrobex.office.powerpoint.xml.drawing.content.ChartEntry;
import com.lanrobex.office.powerpoint.xml.drawing.content.ChartGroup;
import com.lanrobex.office.powerpoint.xml.drawing.frame.AxisBorder;
import com.lanrobex.office.powerpoint.xml.drawing.frame.ChartShape;
import com.lanrobex.office.powerpoint.xml.drawing.main.ChartPoint;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;
import com.lanrobex.office.powerpoint.xml.drawing.main.ParagraphProperties;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.xml.drawing.main.ShapeStyle;
import com.lanrobex.office.powerpoint.xml.drawing.main.TabStopItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Converts parsed drawing elements into the presentation model's property containers.
public abstract class ShapeConverter {

    public EntityId resources;
    public PresentationEntity context2;
    protected HashMap attributes;

    /**
     * Flags are copied only when true and numbers only when non-zero. A false flag or a zero value
     * therefore leaves the key unset, so the target inherits it rather than storing false or 0. An
     * explicit zero size or spacing cannot be expressed through this method.
     */
    public void writeTextRunProperties(DrawingRunProperties source, TextProperties target) {
        if (source.a) {
            target.setProperty(101, BooleanValue.of(source.a));
        }
        if (source.b != null) {
            target.setProperty(102, new LanguageProperty(source.b));
        }
        if (source.c != null) {
            target.setProperty(103, new LanguageProperty(source.c));
        }
        if (source.d != 0) {
            target.setProperty(104, Dimension.of(3, source.d));
        }
        if (source.e) {
            target.setProperty(105, BooleanValue.of(source.e));
        }
        if (source.f) {
            target.setProperty(106, BooleanValue.of(source.f));
        }
        if (source.g != null) {
            target.setProperty(110, EnumProperty.of(AttrValueParser.parseLineDash(source.g)));
        }
        if (source.h != null) {
            target.setProperty(113, EnumProperty.of(AttrValueParser.parseStrike(source.h)));
        }
        if (source.i != 0) {
            target.setProperty(115, Dimension.of(2, source.i));
        }
        if (source.j != null) {
            target.setProperty(116, EnumProperty.of(AttrValueParser.parseTextCaps(source.j)));
        }
        if (source.k != 0) {
            target.setProperty(117, Dimension.of(3, source.k));
        }
        if (source.l) {
            target.setProperty(118, BooleanValue.of(source.l));
        }
        if (source.m != 0) {
            target.setProperty(119, Dimension.of(1, source.m));
        }
        if (source.n) {
            target.setProperty(120, BooleanValue.of(source.n));
        }
        if (source.o) {
            target.setProperty(121, BooleanValue.of(source.o));
        }
        if (source.p) {
            target.setProperty(122, BooleanValue.of(source.p));
        }
        if (source.q) {
            target.setProperty(123, BooleanValue.of(source.q));
        }
        // The long is narrowed to int, so values outside the int range wrap instead of failing.
        if (source.r != 0L) {
            target.setProperty(124, IntProperty.of((int) source.r));
        }
        if (source.s != null) {
            target.setProperty(125, new StringValue(source.s));
        }
        if (source.t != null) {
            target.setProperty(108, ComplexProperty.of(LineStyleConverter.buildLineProperties(source.t)));
        }
        // A single converter serves both the run's own fill (107) and the highlight fill (112).
        FillConverter fillConverter = new FillConverter(this.context2, this.resources, this.attributes);
        FillStyle fillStyle = fillConverter.convertFill(source);
        if (fillStyle != null) {
            target.setProperty(107, fillStyle);
        }
        // The "none" marker D takes precedence over the explicit line E. When both are present,
        // key 11 gets the null style.
        if (source.D != null) {
            target.setProperty(11, ComplexProperty.of(StyleRegistry.NULL_STYLE));
        } else if (source.E != null) {
            target.setProperty(11, ComplexProperty.of(LineStyleConverter.buildLineProperties(source.E)));
        }
        // F (no fill) wins over G. FillStyle.EMPTY is stored rather than leaving 112 unset, so an
        // inherited fill is overridden.
        if (source.F != null) {
            target.setProperty(112, FillStyle.EMPTY);
        } else if (source.G != null) {
            target.setProperty(112, fillConverter.convertFill(source.G));
        }
        // Each of the four option blocks gets its own fresh registry, so keys 126 to 129 never
        // share state.
        if (source.H != null) {
            PropertyRegistry registry = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.H, registry);
            target.setProperty(126, new ComplexProperty(registry));
        }
        if (source.I != null) {
            PropertyRegistry registry = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.I, registry);
            target.setProperty(127, new ComplexProperty(registry));
        }
        if (source.J != null) {
            PropertyRegistry registry = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.J, registry);
            target.setProperty(128, new ComplexProperty(registry));
        }
        if (source.K != null) {
            PropertyRegistry registry = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.K, registry);
            target.setProperty(129, new ComplexProperty(registry));
        }
    }

    /**
     * The same skip rules apply as for runs: zero numbers and false flags are not written and are
     * left to inheritance.
     */
    public void writeParagraphProperties(ParagraphProperties source, LineValues target) {
        if (source.a != 0) {
            target.setProperty(201, Dimension.of(2, source.a));
        }
        if (source.b != 0) {
            target.setProperty(202, Dimension.of(2, source.b));
        }
        if (source.c != 0) {
            target.setProperty(203, IntProperty.of(source.c));
        }
        if (source.d != 0) {
            target.setProperty(204, Dimension.of(2, source.d));
        }
        if (source.e != null) {
            target.setProperty(205, EnumProperty.of(AttrValueParser.parseTextAlignment(source.e)));
        }
        if (source.f != 0) {
            target.setProperty(206, Dimension.of(2, source.f));
        }
        if (source.g) {
            target.setProperty(207, BooleanValue.of(source.g));
        }
        if (source.h) {
            target.setProperty(208, BooleanValue.of(source.h));
        }
        if (source.i != null) {
            target.setProperty(209, EnumProperty.of(AttrValueParser.parseBaseline(source.i)));
        }
        if (source.j) {
            target.setProperty(210, BooleanValue.of(source.j));
        }
        if (source.k) {
            target.setProperty(211, BooleanValue.of(source.k));
        }
        // Spacing l, m and n each prefer form a (unit 1) over form b (unit 3). When neither is
        // set, the key stays absent even though the container exists.
        if (source.l != null) {
            if (source.l.a != null) {
                target.setProperty(212, Dimension.of(1, source.l.a.a));
            } else if (source.l.b != null) {
                target.setProperty(212, Dimension.of(3, source.l.b.a));
            }
        }
        if (source.m != null) {
            if (source.m.a != null) {
                target.setProperty(213, Dimension.of(1, source.m.a.a));
            } else if (source.m.b != null) {
                target.setProperty(213, Dimension.of(3, source.m.b.a));
            }
        }
        if (source.n != null) {
            if (source.n.a != null) {
                target.setProperty(214, Dimension.of(1, source.n.a.a));
            } else if (source.n.b != null) {
                target.setProperty(214, Dimension.of(3, source.n.b.a));
            }
        }
        // o, which follows the text colour, takes precedence over an explicit colour p.
        if (source.o != null) {
            target.setProperty(215, Color2.fromScheme(ThemeColorSlot.TextColor));
        } else if (source.p != null) {
            target.setProperty(215, ColorTransformConverter.convertStyleColor(source.p));
        }
        // Order of precedence: auto (q), then unit-1 size (r), then unit-3 size (s). Only the
        // first one present is written.
        if (source.q != null) {
            target.setProperty(216, Dimension.AUTO);
        } else if (source.r != null) {
            target.setProperty(216, Dimension.of(1, source.r.a));
        } else if (source.s != null) {
            target.setProperty(216, Dimension.of(3, source.s.a));
        }
        // t stores an empty registry to clear inherited options. u is used only when t is absent.
        if (source.t != null) {
            target.setProperty(217, new ComplexProperty(PropertyRegistry.EMPTY));
        } else if (source.u != null) {
            PropertyRegistry targetReg = new PropertyRegistry();
            AttrValueParser.writeBulletOptions(source.u, targetReg);
            target.setProperty(217, new ComplexProperty(targetReg));
        }
        // Bullet kind precedence is v, w, x, y. Exactly one of these is written, or none if all
        // are null.
        if (source.v != null) {
            target.setProperty(218, IdentityMatcher.getInstance());
        } else if (source.w != null) {
            // A start value of 0 means "not given" and selects the overload without a start index.
            // For example, b=3 starts numbering at 3, while b=0 uses the scheme's default start.
            target.setProperty(218, source.w.b != 0 ? TypeIndexMatcher.of(AttrValueParser.parseAutoNumberScheme(source.w.a), source.w.b) : TypeIndexMatcher.of(AttrValueParser.parseAutoNumberScheme(source.w.a)));
        } else if (source.x != null) {
            target.setProperty(218, CharMatcher.of(source.x.a));
        } else if (source.y != null) {
            target.setProperty(218, PropertyValue.NULL_VALUE);
        }
        // An empty tab list still writes key 219 with an empty list, which overrides inherited
        // tabs.
        if (source.z != null) {
            List tabStops = new ArrayList();
            Iterator iterator = source.z.a.iterator();
            while (iterator.hasNext()) {
                TabStopItem item = (TabStopItem) iterator.next();
                int position = item.a;
                // Stops without an alignment default to Left.
                Alignment alignment = Alignment.Left;
                if (item.b != null) {
                    alignment = AttrValueParser.parseTabAlign(item.b);
                }
                tabStops.add(new TabStop(position, alignment));
            }
            // Stops are sorted by TabStop's natural ordering, so the stored list does not depend
            // on document order. This requires TabStop to be Comparable, or sort throws
            // ClassCastException.
            Collections.sort(tabStops);
            target.setProperty(219, new ListWrapper(tabStops));
        }
        // Nested run defaults are converted recursively into a separate TextProperties and stored
        // under 220.
        if (source.A != null) {
            TextProperties targetProps = new TextProperties();
            writeTextRunProperties(source.A, targetProps);
            target.setProperty(220, ComplexProperty.of(targetProps));
        }
    }

    /**
     * Preconditions: source.b must be non-null, even when it has no entries. Each label's point
     * list (c.c) must have at least one element whenever c is set, because get(0) runs without a
     * size check. Only the first point's run properties become the entry format; any later points
     * are ignored.
     */
    public void writeLabelConfig(LabelConfigBuilder builder, ChartLabels source) {
        if (source.a != null) {
            EnumProperty pos = EnumProperty.of(AttrValueParser
                    .parseLegendPosition(source.a.a));
            builder.setPosition(pos);
        }

        if (source.b.size() != 0) {
            List entries = new ArrayList<>();
            for (int i = 0; i < source.b.size(); i++) {
                // The label index is stored as a long and cast to int, so values above
                // Integer.MAX_VALUE wrap.
                LabelEntryBuilder ec = new LabelEntryBuilder((int) ((ChartLabel) source.b.get(i)).a.a);
                if (((ChartLabel) source.b.get(i)).c != null && ((ChartPoint) ((ChartLabel) source.b.get(i)).c.c.get(0)).a != null && ((ChartPoint) ((ChartLabel) source.b.get(i)).c.c.get(0)).a.A != null) {
                    TextProperties textProps = new TextProperties();
                    writeTextRunProperties(((ChartPoint) ((ChartLabel) source.b.get(i)).c.c.get(0)).a.A, textProps);
                    ec.setFormat(textProps);
                }
                entries.add(ec.build());
            }
            builder.setEntries(entries);
        }

        if (source.c != null && source.c.a != null) {
            builder.setTextFormat(toColorFilters(source.c.a));

        }
    }

    /**
     * Precondition: source.b must be non-null, since it is read with no guard here. Keys 2004/2005
     * and 2006/2007 are written as pairs, so either both members of a pair appear or neither does.
     */
    public void writeChartProperties(ChartShapeBuilder builder, AxisBorder source) {

        DocumentProperties pc = new DocumentProperties();
        pc.setProperty(2001, new IntegerProperty(source.b.a));
        pc.setProperty(2002, BooleanValue.of(source.b.b));
        pc.setProperty(2003, BooleanValue.of(source.b.c));
        if (source.b.d != null) {
            pc.setProperty(2004, Dimension.of(2, (int) source.b.d.a));
            pc.setProperty(2005, Dimension.of(2, (int) source.b.d.b));
        }
        if (source.b.e != null) {
            pc.setProperty(2006, Dimension.of(2, (int) source.b.e.a));
            pc.setProperty(2007, Dimension.of(2, (int) source.b.e.b));
        }

        builder.setProperties(pc);

    }

    /**
     * Every part is optional. A null section leaves the matching builder setting untouched.
     */
    public void writeConnectorProperties(ConnectorShapeBuilder builder, ShapeProperties source) {
        if (source.a != null) {
            builder.setColorMode(AttrValueParser.parseColorMode(source.a));
        }

        if (source.b != null) {

            DocumentProperties pc = new DocumentProperties();
            pc.setProperty(2001, new IntegerProperty(source.b.a));
            pc.setProperty(2002, BooleanValue.of(source.b.b));
            pc.setProperty(2003, BooleanValue.of(source.b.c));
            if (source.b.d != null) {
                pc.setProperty(2004, Dimension.of(2, (int) source.b.d.a));
                pc.setProperty(2005, Dimension.of(2, (int) source.b.d.b));
            }
            if (source.b.e != null) {
                pc.setProperty(2006, Dimension.of(2, (int) source.b.e.a));
                pc.setProperty(2007, Dimension.of(2, (int) source.b.e.b));
            }

            builder.setProperties(pc);
        }

        // A custom path (c) takes precedence over a named geometry (d). Only one of them is
        // applied.
        if (source.c != null) {
            GuideShape shape = this.buildPath(source.c);
            PathWrapper wrapper = new PathWrapper(shape);
            builder.setPath(wrapper);
        } else if (source.d != null) {

            TextValue tv;
            // Adjustment values are passed only when d.b is present. Otherwise the geometry uses
            // its own defaults.
            if (source.d.b != null) {
                HashMap params = new HashMap<>();
                populateMap(params, source.d.b.a);
                tv = new TextValue(source.d.a, params);
            } else {
                tv = new TextValue(source.d.a);
            }

            builder.setPath(new GeometryPath(tv));
        }

        FillConverter fillConverter = new FillConverter(this.context2, this.resources, this.attributes);
        FillStyle fillStyle = fillConverter.convertFill(source);
        if (fillStyle != null) {
            builder.setFill(fillStyle);
        }

        if (source.k != null) {
            StyleRegistry lineStyle = LineStyleConverter.buildLineProperties(source.k);
            // buildLineProperties may return null, and in that case the builder's existing style
            // is kept.
            if (lineStyle != null) {
                builder.setStyle(lineStyle);
            }
        }
    }

    /**
     * Preconditions: source.a, a.a, a.b, a.c, source.b and source.e must all be non-null. Only the
     * leaf fields checked below may be null.
     */
    public void writeGroupShapeProperties(GroupShapeBuilder builder, ChartShape source) {
        if (source.a.a.c != null) {
            builder.setName(source.a.a.c);
        }
        // Visibility is always written, unlike the name, which is set only when present.
        builder.setVisible(source.a.a.d);

        ShapeStyle style = source.a.b.a;
        // Without a transform, position, size, rotation and flips keep the builder's defaults.
        if (style != null) {
            builder.setLeft(style.a);
            builder.setTop(style.b);
            builder.setWidth(style.c);
            builder.setHeight(style.d);
            builder.setRotation(style.e);
            builder.setFlipH(style.f);
            builder.setFlipV(style.g);
        }

        if (source.a.c.c != null) {
            PropertyGroupB target = new PropertyGroupB();
            writeHyperlinkProperties(target, source.a.c.c);
            builder.setProps(target);
        }

        if (source.b.a != null)
            builder.setColorMode(AttrValueParser.parseColorMode(source.b.a));

        // Unlike the chart and connector variants, this one also writes the child offset and
        // extent pairs 2008 to 2011.
        if (source.b.b != null) {
            DocumentProperties bname = new DocumentProperties();
            bname.setProperty(2001, new IntegerProperty(source.b.b.a));
            bname.setProperty(2002, BooleanValue.of(source.b.b.b));
            bname.setProperty(2003, BooleanValue.of(source.b.b.c));
            if (source.b.b.d != null) {
                bname.setProperty(2004, Dimension.of(2, (int) source.b.b.d.a));
                bname.setProperty(2005, Dimension.of(2, (int) source.b.b.d.b));
            }
            if (source.b.b.e != null) {
                bname.setProperty(2006, Dimension.of(2, (int) source.b.b.e.a));
                bname.setProperty(2007, Dimension.of(2, (int) source.b.b.e.b));
            }
            if (source.b.b.f != null) {
                bname.setProperty(2008, Dimension.of(2, (int) source.b.b.f.a));
                bname.setProperty(2009, Dimension.of(2, (int) source.b.b.f.b));
            }
            if (source.b.b.g != null) {
                bname.setProperty(2010, Dimension.of(2, (int) source.b.b.g.a));
                bname.setProperty(2011, Dimension.of(2, (int) source.b.b.g.b));
            }
            builder.setProperties(bname);
        }

        // One converter instance is reused for the group fill and for every nested shape below.
        FillConverter fillConverter = new FillConverter(this.context2, this.resources, this.attributes);
        FillStyle styleProperties = fillConverter.convertFill(source.b);
        if (styleProperties != null) {
            builder.setFill(styleProperties);
        }

        // The group's own shape properties are written first, then those of each entry of each
        // group, in document order.
        writeShapeProperties(builder, source.c, fillConverter);

        Iterator groupIterator = source.e.iterator();

        while (groupIterator.hasNext()) {
            ChartGroup group = (ChartGroup) groupIterator.next();
            Iterator entryIterator = group.a.iterator();

            while (entryIterator.hasNext()) {
                ChartEntry entry = (ChartEntry) entryIterator.next();
                writeShapeProperties(builder, entry.c, fillConverter);

            }

        }

    }
}
