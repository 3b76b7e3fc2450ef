/*
 * Converts parsed table-style definitions into property containers keyed by integer ids. load
 * pulls a list of ShapeInfo entries out of the entity store, and for each one buildShapeProperties
 * sets the GUID, name and background, then one TablePartStyle per table region that is present.
 * Each region records bold, italic, font presence, text color, up to eight borders and a cell
 * fill. Fills and borders given inline are wrapped in constant resolvers, while those given as
 * references become resolvers that look the value up by index in a FontScheme supplied later.
 * Built entries accumulate in items.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.theme.ColorInfo;
import com.lanrobex.office.powerpoint.theme.FillInfo;
import com.lanrobex.office.powerpoint.theme.IndexedRef;
import com.lanrobex.office.powerpoint.theme.ShapeInfo;
import com.lanrobex.office.powerpoint.theme.ShapeList;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.GuidProperty;
import com.lanrobex.office.powerpoint.property.PropertyHolder;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TablePartStyle;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PropertyListBuilder {

    /**
     * Grows with each load call and is not cleared in this class, so loading twice appends the
     * second list after the first.
     */
    private List items = new ArrayList();

    @SuppressWarnings("unchecked")
    private TablePartStyle buildPartProperties(FillInfo part) {
        TablePartStyle props = new TablePartStyle();
        if (null != part.textStyle) {
            if (null != part.textStyle.bold) {
                // parseOnOff throws on any value other than "on", "off" or "def", so an unknown
                // bold or italic value aborts the whole table style.
                props.setProperty(2501, BooleanValue
                        .of(parseOnOff(part.textStyle.bold)));
            }
            if (null != part.textStyle.italic) {
                props.setProperty(2502, BooleanValue
                        .of(parseOnOff(part.textStyle.italic)));
            }
            if (null != part.textStyle.font) {
                // Key 2503 receives NULL_VALUE whether the font is given directly or by reference;
                // the font itself is not converted.
                props.setProperty(2503, PropertyValue.NULL_VALUE);
            } else if (null != part.textStyle.fontReference) {
                props.setProperty(2503, PropertyValue.NULL_VALUE);
            }
            // Key 2504 is set only when a color can be derived from the text style.
            if (null != ColorTransformConverter.convertStyleColor(part.textStyle)) {
                props.setProperty(2504, ColorTransformConverter.convertStyleColor(part.textStyle));
            }
        }
        if (null != part.cellStyle) {
            if (null != part.cellStyle.borders) {
                // Border keys do not follow the check order: left is 2505, top 2506, right 2507
                // and bottom 2508, then the inside and diagonal borders take 2509 to 2512.
                if (null != part.cellStyle.borders.left) {
                    props.setProperty(2505, buildBorder(part.cellStyle.borders.left));
                }
                if (null != part.cellStyle.borders.right) {
                    props.setProperty(2507, buildBorder(part.cellStyle.borders.right));
                }
                if (null != part.cellStyle.borders.top) {
                    props.setProperty(2506, buildBorder(part.cellStyle.borders.top));
                }
                if (null != part.cellStyle.borders.bottom) {
                    props.setProperty(2508, buildBorder(part.cellStyle.borders.bottom));
                }
                if (null != part.cellStyle.borders.insideHorizontal) {
                    props.setProperty(2509, buildBorder(part.cellStyle.borders.insideHorizontal));
                }
                if (null != part.cellStyle.borders.insideVertical) {
                    props.setProperty(2510, buildBorder(part.cellStyle.borders.insideVertical));
                }
                if (null != part.cellStyle.borders.topLeftToBottomRight) {
                    props.setProperty(2511, buildBorder(part.cellStyle.borders.topLeftToBottomRight));
                }
                if (null != part.cellStyle.borders.topRightToBottomLeft) {
                    props.setProperty(2512, buildBorder(part.cellStyle.borders.topRightToBottomLeft));
                }
            }
            // Inline fill properties take precedence over a fill reference and are wrapped in a
            // constant resolver, since they need no scheme lookup.
            if (null != part.cellStyle.fillProperties) {
                props.setProperty(2513, PropertyHolder.of(ValueResolver
                        .constant(new FillConverter().convertFill(part.cellStyle.fillProperties))));
            } else if (null != part.cellStyle.fillReference) {
                // For a reference, the fill is looked up by index through FontScheme.getTextStyle
                // once a scheme is supplied, with a fallback color taken from the reference.
                final int index = (int) part.cellStyle.fillReference.index;
                final IndexedRef ref = part.cellStyle.fillReference;
                props.setProperty(2513, PropertyHolder.of(new ValueResolver() {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public BaseColor getFallback() {
                        return ColorTransformConverter.convertPresetColor(ref);
                    }

                    public FillStyle resolveStyle(FontScheme fontScheme) {
                        return fontScheme.getTextStyle(index);
                    }

                    @Override
                    public PropertyValue resolve(FontScheme fontScheme) {
                        return resolveStyle(fontScheme);
                    };
                }));
            }
        }
        return props;
    }

    /**
     * An inline line becomes a constant ComplexProperty, a reference is resolved later by its
     * index, and a border with neither throws RuntimeException.
     */
    private PropertyHolder buildBorder(ColorInfo border) {
        PropertyHolder holder;
        if (null != border.line) {
            holder = PropertyHolder.of(ValueResolver.constant(ComplexProperty.of(LineStyleConverter
                    .buildLineProperties(border.line))));
        } else if (null != border.reference) {
            final int index = (int) border.reference.index;
            final IndexedRef ref = border.reference;
            holder = PropertyHolder.of(new ValueResolver() {
                private static final long serialVersionUID = 1L;

                @Override
                public BaseColor getFallback() {
                    return ColorTransformConverter.convertPresetColor(ref);
                }

                // Unlike the fill references, a border reference resolves through getSlideMaster
                // and is wrapped as a ComplexProperty.
                public ComplexProperty resolveStyle(FontScheme fontScheme) {
                    return ComplexProperty.of(fontScheme.getSlideMaster(index));
                }

                @Override
                public PropertyValue resolve(FontScheme fontScheme) {
                    return resolveStyle(fontScheme);
                };
            });
        } else {
            throw new RuntimeException();
        }
        return holder;
    }

    @SuppressWarnings("unused")
    private boolean parseOnOff(String s) {
        if ("def".equals(s)) {
            return false;
        } else if ("on".equals(s)) {
            return true;
        } else if ("off".equals(s)) {
            return false;
        } else {
            throw new RuntimeException("Illgal type:" + s);
        }
    }

    @SuppressWarnings("unchecked")
    public ConnectorProperties buildShapeProperties(ShapeInfo tableStyle) {
        ConnectorProperties connector = new ConnectorProperties();

        // The GUID is stored with surrounding braces, which UUID cannot parse
        connector.setProperty(2401, new GuidProperty(UUID.fromString(tableStyle.guid.replace('{',
                ' ').replace('}', ' ').trim())));

        // The name is wrapped without a null check.
        connector.setProperty(2402, new StringValue(tableStyle.name));
        if (null != tableStyle.background) {
            // Background fill follows the same rule as cell fills: inline properties first,
            // otherwise a reference resolved by index through getTextStyle.
            if (null != tableStyle.background.fillProperties) {
                connector.setProperty(2403, PropertyHolder.of(ValueResolver
                        .constant(new FillConverter().convertFill(tableStyle.background.fillProperties))));
            } else if (null != tableStyle.background.fillReference) {
                final int index = (int) tableStyle.background.fillReference.index;
                final IndexedRef ref = tableStyle.background.fillReference;

                connector.setProperty(2403, PropertyHolder.of(new ValueResolver() {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public BaseColor getFallback() {
                        return ColorTransformConverter.convertPresetColor(ref);
                    }

                    public FillStyle resolveStyle(FontScheme fontScheme) {
                        return fontScheme.getTextStyle(index);
                    }

                    @Override
                    public PropertyValue resolve(FontScheme fontScheme) {
                        return resolveStyle(fontScheme);
                    };
                }));
            }
        }
        // Each table region that is present gets its own TablePartStyle under a fixed key from
        // 2405 to 2417, and an absent region leaves its key unset; key 2404 is not set here.
        if (null != tableStyle.wholeTable) {
            connector.setProperty(2405, ComplexProperty.of(buildPartProperties(tableStyle.wholeTable)));
        }
        if (null != tableStyle.band1Horizontal) {
            connector.setProperty(2406, ComplexProperty.of(buildPartProperties(tableStyle.band1Horizontal)));
        }
        if (null != tableStyle.band2Horizontal) {
            connector.setProperty(2407, ComplexProperty.of(buildPartProperties(tableStyle.band2Horizontal)));
        }
        if (null != tableStyle.band1Vertical) {
            connector.setProperty(2408, ComplexProperty.of(buildPartProperties(tableStyle.band1Vertical)));
        }
        if (null != tableStyle.band2Vertical) {
            connector.setProperty(2409, ComplexProperty.of(buildPartProperties(tableStyle.band2Vertical)));
        }
        // Region keys do not follow a first-to-last order: lastColumn 2410 comes before
        // firstColumn 2411, and firstRow takes 2415 after the two south corner cells.
        if (null != tableStyle.lastColumn) {
            connector.setProperty(2410, ComplexProperty.of(buildPartProperties(tableStyle.lastColumn)));
        }
        if (null != tableStyle.firstColumn) {
            connector.setProperty(2411, ComplexProperty.of(buildPartProperties(tableStyle.firstColumn)));
        }
        if (null != tableStyle.lastRow) {
            connector.setProperty(2412, ComplexProperty.of(buildPartProperties(tableStyle.lastRow)));
        }
        if (null != tableStyle.southEastCell) {
            connector.setProperty(2413, ComplexProperty.of(buildPartProperties(tableStyle.southEastCell)));
        }
        if (null != tableStyle.southWestCell) {
            connector.setProperty(2414, ComplexProperty.of(buildPartProperties(tableStyle.southWestCell)));
        }
        if (null != tableStyle.firstRow) {
            connector.setProperty(2415, ComplexProperty.of(buildPartProperties(tableStyle.firstRow)));
        }
        if (null != tableStyle.northEastCell) {
            connector.setProperty(2416, ComplexProperty.of(buildPartProperties(tableStyle.northEastCell)));
        }
        if (null != tableStyle.northWestCell) {
            connector.setProperty(2417, ComplexProperty.of(buildPartProperties(tableStyle.northWestCell)));
        }
        return connector;
    }

    public List getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public void load(EntityStore store, EntityId id) {
        // An id missing from the store leaves items unchanged.
        if (!store.contains(id)) {
            return;
        }
        // The entity's slide object must be a ShapeList whose styles list holds only ShapeInfo
        // entries, otherwise a ClassCastException occurs.
        ShapeList styleList = (ShapeList) ((PresentationEntity) store.get(id)).getSlide();
        // Entries are appended in the list's order, one ConnectorProperties per style.
        for (ShapeInfo tableStyle : (List<ShapeInfo>) styleList.styles) {
            ConnectorProperties connector = buildShapeProperties(tableStyle);
            this.items.add(connector);
        }
    }

}
