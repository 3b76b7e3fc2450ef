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
import com.lanrobex.office.powerpoint.property.Color2;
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

/**
 * Builds one connector property set per shape in a shape list and accumulates them across load
 * calls.
 */
public class PropertyListBuilder {

    private List items = new ArrayList();

    @SuppressWarnings("unchecked")
    private TablePartStyle buildFillProperties(FillInfo fillInfo) {
        TablePartStyle props = new TablePartStyle();
        if (null != fillInfo.textStyle) {
            if (null != fillInfo.textStyle.bold) {
                props.setProperty(2501, BooleanValue
                        .of(parseOnOff(fillInfo.textStyle.bold)));
            }
            if (null != fillInfo.textStyle.italic) {
                props.setProperty(2502, BooleanValue
                        .of(parseOnOff(fillInfo.textStyle.italic)));
            }
            // Either option sets 2503 to the same default value, so which one is present makes no
            // difference here.
            if (null != fillInfo.textStyle.font) {
                props.setProperty(2503, PropertyValue.NULL_VALUE);
            } else if (null != fillInfo.textStyle.fontReference) {
                props.setProperty(2503, PropertyValue.NULL_VALUE);
            }
            // The style colour is converted twice, once for the null check and once to store the
            // result.
            if (null != ColorTransformConverter.convertStyleColor(fillInfo.textStyle)) {
                props.setProperty(2504, ColorTransformConverter.convertStyleColor(fillInfo.textStyle));
            }
        }
        if (null != fillInfo.cellStyle) {
            if (null != fillInfo.cellStyle.borders) {
                if (null != fillInfo.cellStyle.borders.left) {
                    props.setProperty(2505, buildColor(fillInfo.cellStyle.borders.left));
                }
                if (null != fillInfo.cellStyle.borders.right) {
                    // The ids do not follow the colour numbering: color2 maps to 2507 and color3
                    // maps to 2506, while the others run in order.
                    props.setProperty(2507, buildColor(fillInfo.cellStyle.borders.right));
                }
                if (null != fillInfo.cellStyle.borders.top) {
                    props.setProperty(2506, buildColor(fillInfo.cellStyle.borders.top));
                }
                if (null != fillInfo.cellStyle.borders.bottom) {
                    props.setProperty(2508, buildColor(fillInfo.cellStyle.borders.bottom));
                }
                if (null != fillInfo.cellStyle.borders.insideHorizontal) {
                    props.setProperty(2509, buildColor(fillInfo.cellStyle.borders.insideHorizontal));
                }
                if (null != fillInfo.cellStyle.borders.insideVertical) {
                    props.setProperty(2510, buildColor(fillInfo.cellStyle.borders.insideVertical));
                }
                if (null != fillInfo.cellStyle.borders.topLeftToBottomRight) {
                    props.setProperty(2511, buildColor(fillInfo.cellStyle.borders.topLeftToBottomRight));
                }
                if (null != fillInfo.cellStyle.borders.topRightToBottomLeft) {
                    props.setProperty(2512, buildColor(fillInfo.cellStyle.borders.topRightToBottomLeft));
                }
            }
            // As with shapes, explicit fill properties win over a fill reference.
            if (null != fillInfo.cellStyle.fillProperties) {
                props.setProperty(2513, PropertyHolder.of(ValueResolver
                        .constant(new FillConverter().convertFill(fillInfo.cellStyle.fillProperties))));
            } else if (null != fillInfo.cellStyle.fillReference) {
                final int index = (int) fillInfo.cellStyle.fillReference.index;
                final IndexedRef ref = fillInfo.cellStyle.fillReference;
                // The fill is resolved lazily against a font scheme by index. The preset colour
                // derived from the reference serves as the fallback.
                props.setProperty(2513, PropertyHolder.of(new ValueResolver() {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public Color2 getFallback() {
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

    private PropertyHolder buildColor(ColorInfo colorInfo) {
        PropertyHolder holder;
        // A literal colour becomes a constant. A reference is resolved later through the scheme's
        // slide master at that index.
        if (null != colorInfo.line) {
            holder = PropertyHolder.of(ValueResolver.constant(ComplexProperty.of(LineStyleConverter
                    .buildLineProperties(colorInfo.line))));
        } else if (null != colorInfo.reference) {
            final int index = (int) colorInfo.reference.index;
            final IndexedRef ref = colorInfo.reference;
            holder = PropertyHolder.of(new ValueResolver() {
                private static final long serialVersionUID = 1L;

                @Override
                public Color2 getFallback() {
                    return ColorTransformConverter.convertPresetColor(ref);
                }

                public ComplexProperty resolveStyle(FontScheme fontScheme) {
                    return ComplexProperty.of(fontScheme.getSlideMaster(index));
                }

                @Override
                public PropertyValue resolve(FontScheme fontScheme) {
                    return resolveStyle(fontScheme);
                };
            });
        } else {
            // A colour with neither a value nor a reference aborts the whole build with an
            // unchecked exception.
            throw new RuntimeException();
        }
        return holder;
    }

    @SuppressWarnings("unused")
    private boolean parseOnOff(String s) {
        // "def" is treated like "off". Any other string, including null, throws.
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
    public ConnectorProperties buildShapeProperties(ShapeInfo shapeInfo) {
        ConnectorProperties connector = new ConnectorProperties();

        // The GUID is stored with surrounding braces, which UUID cannot parse
        connector.setProperty(2401, new GuidProperty(UUID.fromString(shapeInfo.guid.replace('{',
                ' ').replace('}', ' ').trim())));

        // The name is wrapped as-is, even when it is null.
        connector.setProperty(2402, new StringValue(shapeInfo.name));
        if (null != shapeInfo.background) {
            if (null != shapeInfo.background.fillProperties) {
                connector.setProperty(2403, PropertyHolder.of(ValueResolver
                        .constant(new FillConverter().convertFill(shapeInfo.background.fillProperties))));
            } else if (null != shapeInfo.background.fillReference) {
                final int index = (int) shapeInfo.background.fillReference.index;
                final IndexedRef ref = shapeInfo.background.fillReference;

                connector.setProperty(2403, PropertyHolder.of(new ValueResolver() {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public Color2 getFallback() {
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
        // The thirteen levels map in order to ids 2405 through 2413 and 2414 through 2417. Id 2404
        // is never set here.
        if (null != shapeInfo.wholeTable) {
            connector.setProperty(2405, ComplexProperty.of(buildFillProperties(shapeInfo.wholeTable)));
        }
        if (null != shapeInfo.band1Horizontal) {
            connector.setProperty(2406, ComplexProperty.of(buildFillProperties(shapeInfo.band1Horizontal)));
        }
        if (null != shapeInfo.band2Horizontal) {
            connector.setProperty(2407, ComplexProperty.of(buildFillProperties(shapeInfo.band2Horizontal)));
        }
        if (null != shapeInfo.band1Vertical) {
            connector.setProperty(2408, ComplexProperty.of(buildFillProperties(shapeInfo.band1Vertical)));
        }
        if (null != shapeInfo.band2Vertical) {
            connector.setProperty(2409, ComplexProperty.of(buildFillProperties(shapeInfo.band2Vertical)));
        }
        if (null != shapeInfo.lastColumn) {
            connector.setProperty(2410, ComplexProperty.of(buildFillProperties(shapeInfo.lastColumn)));
        }
        if (null != shapeInfo.firstColumn) {
            connector.setProperty(2411, ComplexProperty.of(buildFillProperties(shapeInfo.firstColumn)));
        }
        if (null != shapeInfo.lastRow) {
            connector.setProperty(2412, ComplexProperty.of(buildFillProperties(shapeInfo.lastRow)));
        }
        if (null != shapeInfo.southEastCell) {
            connector.setProperty(2413, ComplexProperty.of(buildFillProperties(shapeInfo.southEastCell)));
        }
        if (null != shapeInfo.southWestCell) {
            connector.setProperty(2414, ComplexProperty.of(buildFillProperties(shapeInfo.southWestCell)));
        }
        if (null != shapeInfo.firstRow) {
            connector.setProperty(2415, ComplexProperty.of(buildFillProperties(shapeInfo.firstRow)));
        }
        if (null != shapeInfo.northEastCell) {
            connector.setProperty(2416, ComplexProperty.of(buildFillProperties(shapeInfo.northEastCell)));
        }
        if (null != shapeInfo.northWestCell) {
            connector.setProperty(2417, ComplexProperty.of(buildFillProperties(shapeInfo.northWestCell)));
        }
        return connector;
    }

    public List getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public void load(EntityStore store, EntityId id) {
        // An unknown id adds nothing and leaves the earlier items in place.
        if (!store.contains(id)) {
            return;
        }
        ShapeList shapeList = (ShapeList) ((PresentationEntity) store.get(id)).getSlide();
        // A failure on any shape propagates out of this loop, but the shapes already added stay in
        // the list.
        for (ShapeInfo shapeInfo : (List<ShapeInfo>) shapeList.styles) {
            ConnectorProperties connector = buildShapeProperties(shapeInfo);
            this.items.add(connector);
        }
    }

}
