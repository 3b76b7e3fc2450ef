/*
 * Converts parsed DrawingML fill descriptions into the program's fill style objects. Each
 * convertFill overload receives a different property holder and checks its fill choices in a fixed
 * order. Solid and pattern fills pass through ColorTransformConverter. Gradients go to one of
 * three static builders: buildLinearGradient, buildGradientFill or buildRotatedGradient. Picture
 * fills go through convertBlipFillAlt, which resolves the embedded image through the theme, the
 * relationships part and the image map that the three-argument constructor stores. Those fields
 * are needed only on the picture path; gradient, solid and pattern conversion never read them.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.attr.RelationshipResolver;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.schema.ooxml.border.BorderFill;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.BlipFillProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.GradientFillProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.GradientStop;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.GroupShapeProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.LineProperties;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.TableCellProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.TableProperties;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillStyleProperties;
import com.lanrobex.office.powerpoint.style.model.GradientTileMode;
import com.lanrobex.office.powerpoint.style.model.GradientTileFlip;
import com.lanrobex.office.powerpoint.style.model.ImageBlip;
import com.lanrobex.office.powerpoint.style.model.AlignmentPosition;
import com.lanrobex.office.powerpoint.property.CropRect;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.BoundedRange;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.IntegerProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PatternStyle;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property.UnfilledStyle;
import com.lanrobex.office.powerpoint.property.LineStyle;
import com.lanrobex.office.powerpoint.property.PathShadeGradient;
import com.lanrobex.office.powerpoint.property.LinearGradientBuilder;
import com.lanrobex.office.powerpoint.property.PathGradient;
import com.lanrobex.office.powerpoint.property.PathGradientBuilder;

import java.util.HashMap;
import java.util.Map;

public class FillConverter {

    /**
     * Entity against which blip relationship ids are resolved in the picture-fill methods.
     */
    private PresentationEntity theme;
    /**
     * Only its path is read; it becomes the first half of the image map key.
     */
    private EntityId relationships;
    /**
     * Raw map that the picture-fill methods query with an EntityId key and whose values are cast
     * to PrefixedId, so any other value type fails with ClassCastException at lookup.
     */
    private Map imageMap;
    
    /**
     * Leaves all three fields null; an instance built this way can convert every fill kind except
     * picture fills, where relationships.getPath() would throw NullPointerException.
     */
    public FillConverter(){
    }
    
    /**
     * Stores the given map directly, without copying it, so entries added to that map later are
     * still seen by image lookups.
     */
    public FillConverter(PresentationEntity theTheme, EntityId theRelationshipsPart, HashMap theImageMap) {
        theme = theTheme;
        relationships = theRelationshipsPart;
        imageMap = theImageMap;
    }

    /**
     * Used by the convertFill overloads when a gradient has no linear element but has a path
     * element. It needs grad.path to be non-null, because pathType and fillToRect are read from it
     * without a check.
     */
    public static PathShadeGradient buildGradientFill(GradientFillProperties grad) {
        LinearGradientBuilder builder =new LinearGradientBuilder();
        // Each stop adds one colour and then one position, so both builder sequences get one entry
        // per stop in document order; an empty stop list adds nothing to either.
        for(GradientStop gradStop: grad.gradientStopList.stops){
            builder.addColor(ColorTransformConverter.convertSrgbColor(gradStop));
            builder.addPosition(gradStop.position);
        }
        // The tile mode is always Clamp, whatever the source gradient says.
        builder.setAlignment(EnumProperty.of(GradientTileMode.Clamp));
        // A missing path type leaves the builder's anchor unset instead of passing null to the
        // parser.
        if(grad.path.pathType != null){
            builder.setAnchor(EnumProperty.of(AttrValueParser.parsePresetShape(grad.path.pathType)));
        }
        // The mapping follows the code, not the local names: left goes to setStart, right to
        // setMiddle, top to setEnd and bottom to setFinish.
        if(grad.path.fillToRect != null){
            int startX = grad.path.fillToRect.left;
            int startY = grad.path.fillToRect.right;
            int endX = grad.path.fillToRect.top;
            int endY = grad.path.fillToRect.bottom;
            
            builder.setStart(new FixedValue(startX));
            builder.setMiddle(new FixedValue(startY));
            builder.setEnd(new FixedValue(endX));
            builder.setFinish(new FixedValue(endY));
        }
        // A zero edge is skipped and leaves that builder value unset, so a tile rect of 0,0,0,0
        // changes nothing. Edges map left to angle, top to scale, right to offsetX and bottom to
        // offsetY.
        if(grad.tileRect != null){
            if(grad.tileRect.left != 0){
                builder.setAngle(FixedValue.of(grad.tileRect.left)); 
            }
            if(grad.tileRect.top != 0){
                builder.setScale(FixedValue.of(grad.tileRect.top)); 
            }
            if(grad.tileRect.right != 0){
                builder.setOffsetX(FixedValue.of(grad.tileRect.right)); 
            }
            if(grad.tileRect.bottom != 0){
                builder.setOffsetY(FixedValue.of(grad.tileRect.bottom)); 
            }
        }
        // Built with the linear builder, yet returned as a PathShadeGradient, which is a different
        // result type from the two PathGradient builders.
        return builder.buildLinearGradient();
    }

    /**
     * Fallback for gradients that have neither a linear nor a path element, so it reads no field
     * of either. The path value is the constant product 16200000, and shade is always false.
     */
    public static PathGradient buildRotatedGradient(GradientFillProperties grad) {
        PathGradientBuilder builder = new PathGradientBuilder();
        // One colour and one position per stop, in stop order, as in the other two gradient
        // builders.
        for(GradientStop gradStop: grad.gradientStopList.stops){
            builder.addColor(ColorTransformConverter.convertSrgbColor(gradStop));
            builder.addPosition(gradStop.position);
        }
        builder.setAlignment(EnumProperty.of(GradientTileMode.Clamp));
        // no angle given: fixed default angle, not scaled
        builder.setPath(IntegerProperty.of(5400000*3));
        builder.setShade(BooleanValue.of(false));
        // Unlike the other two builders, all four tile edges are copied even when they are zero.
        // So a 0,0,0,0 rect explicitly sets angle, scale and both offsets to zero.
        if(grad.tileRect!=null){
            builder.setAngle(FixedValue.of(grad.tileRect.left)); 
            builder.setScale(FixedValue.of(grad.tileRect.top)); 
            builder.setOffsetX(FixedValue.of(grad.tileRect.right));
            builder.setOffsetY(FixedValue.of(grad.tileRect.bottom));
        }
        return builder.buildPathGradient();
    }

    /**
     * Chosen first by every convertFill overload whenever gradientFill.linear is present. It needs
     * grad.linear to be non-null because angle and scaled are read without a check.
     */
    public static PathGradient buildLinearGradient(GradientFillProperties grad) {
        PathGradientBuilder builder = new PathGradientBuilder();
        for(GradientStop gradStop: grad.gradientStopList.stops){
            builder.addColor(ColorTransformConverter.convertSrgbColor(gradStop));
            builder.addPosition(gradStop.position);
        }
        builder.setAlignment(EnumProperty.of(GradientTileMode.Clamp));
        // The linear element's angle is passed to setPath unchanged, with no unit conversion.
        builder.setPath(IntegerProperty.of(grad.linear.angle));
        // The scaled flag becomes the builder's shade setting, so an unscaled linear gradient gets
        // shade false.
        builder.setShade(BooleanValue.of(grad.linear.scaled));
         
        // Same zero-skipping rule as buildGradientFill: only non-zero edges are set, each to
        // angle, scale, offsetX or offsetY as in that method.
        if(grad.tileRect!=null){
            if(grad.tileRect.left != 0){
                builder.setAngle(FixedValue.of(grad.tileRect.left)); 
            }
            if(grad.tileRect.top != 0){
                builder.setScale(FixedValue.of(grad.tileRect.top)); 
            }
            if(grad.tileRect.right != 0){
                builder.setOffsetX(FixedValue.of(grad.tileRect.right)); 
            }
            if(grad.tileRect.bottom != 0){
                builder.setOffsetY(FixedValue.of(grad.tileRect.bottom));
            }
        }
        return builder.buildPathGradient();
    }

    /**
     * Resolves the picture through theme and relationships, then wraps it with the source crop and
     * a tile or stretch layout. It returns null when the fill has neither tile nor stretch. It
     * needs the three-argument constructor.
     */
    public LineStyle convertBlipFill(BlipFillProperties blipFill) {
        LineStyle blipStyle = null;
        
        String blipImageId = null;
        // Without a blip the id stays null, but a key is still built and looked up, so the result
        // then depends on what the map holds for a null id.
        if (blipFill.blip != null){
            blipImageId = RelationshipResolver.resolveTarget(theme, blipFill.blip.embed);
        }
        
        // The key pairs the relationships part path with the resolved target; a lookup hits only
        // if the map was filled with equal keys.
        EntityId entityId = new EntityId(relationships.getPath(), blipImageId);
        
        // A missing key gives a null image part, which is passed on into the LineStyle rather than
        // rejected.
        PrefixedId imagePart = (PrefixedId) imageMap.get(entityId);
		CropRect clipRect = null;
        // The source crop is optional and is shared by both the tile and the stretch result; when
        // absent, null is passed.
        if (blipFill.sourceRect != null){
        	int left = blipFill.sourceRect.left;
        	int top = blipFill.sourceRect.top;
        	int right = blipFill.sourceRect.right;
        	int bottom = blipFill.sourceRect.bottom;
        	clipRect = new CropRect(left, top, right, bottom);
        }
            
        // Tile wins over stretch when both are present, because stretch is only checked in the
        // else branch.
        if(blipFill.tile != null){
            AlignmentPosition rectAlignment = AttrValueParser.parseRectangleAlignment(blipFill.tile.alignment);
            GradientTileFlip tileFlip = AttrValueParser.parseTileFlip(blipFill.tile.flip);
            FixedValue xScal = FixedValue.of(blipFill.tile.scaleX);
            FixedValue yScal = FixedValue.of(blipFill.tile.scaleY);
            // The offsets are narrowed by an int cast before being wrapped, and both use the same
            // first argument 2.
            Dimension xOffset = Dimension.of(2, (int) blipFill.tile.offsetX);
            Dimension yOffset =Dimension.of(2, (int) blipFill.tile.offsetY);
            BoundedRange boundedRect = new BoundedRange(EnumProperty.of(rectAlignment), EnumProperty.of(tileFlip), xScal, yScal, xOffset, yOffset);
            blipStyle = new LineStyle(imagePart, clipRect, boundedRect);
        }else if(blipFill.stretch != null){

            // A stretch without a fillRect still produces a LineStyle, with a null rect as its
            // third argument.
            CropRect scrRect = null;
            if (blipFill.stretch.fillRect != null){
            	int left = blipFill.stretch.fillRect.left;
            	int top = blipFill.stretch.fillRect.top;
            	int right = blipFill.stretch.fillRect.right;
            	int bottom = blipFill.stretch.fillRect.bottom;
                scrRect = new CropRect(left, top, right, bottom);
            }
            blipStyle = new LineStyle(imagePart, clipRect, scrRect);
        }
        // Null here means the fill had neither tile nor stretch, even if the image and the crop
        // were resolved.
        return blipStyle;
    }
    
    /**
     * Same steps and results as convertBlipFill, line for line. Each convertFill overload that
     * handles picture fills calls this one, so changes to picture handling must be made here to
     * reach them.
     */
    public LineStyle convertBlipFillAlt(BlipFillProperties blipFill) {
        LineStyle blipStyle = null;
        
        String blipImageId = null;
        if (blipFill.blip != null){
            blipImageId = RelationshipResolver.resolveTarget(theme, blipFill.blip.embed);
        }
        
        EntityId entityId = new EntityId(relationships.getPath(), blipImageId);
        
        PrefixedId imagePart = (PrefixedId) imageMap.get(entityId);
		CropRect clipRect = null;
        if (blipFill.sourceRect != null){
        	int left = blipFill.sourceRect.left;
        	int top = blipFill.sourceRect.top;
        	int right = blipFill.sourceRect.right;
        	int bottom = blipFill.sourceRect.bottom;
        	clipRect = new CropRect(left, top, right, bottom);
        }
            
        if(blipFill.tile != null){
            AlignmentPosition rectAlignment = AttrValueParser.parseRectangleAlignment(blipFill.tile.alignment);
            GradientTileFlip tileFlip = AttrValueParser.parseTileFlip(blipFill.tile.flip);
            FixedValue xScal = FixedValue.of(blipFill.tile.scaleX);
            FixedValue yScal = FixedValue.of(blipFill.tile.scaleY);
            Dimension xOffset = Dimension.of(2, (int) blipFill.tile.offsetX);
            Dimension yOffset =Dimension.of(2, (int) blipFill.tile.offsetY);
            BoundedRange boundedRect = new BoundedRange(EnumProperty.of(rectAlignment), EnumProperty.of(tileFlip), xScal, yScal, xOffset, yOffset);
            blipStyle = new LineStyle(imagePart, clipRect, boundedRect);
        }else if(blipFill.stretch != null){

            CropRect scrRect = null;
            if (blipFill.stretch.fillRect != null){
            	int left = blipFill.stretch.fillRect.left;
            	int top = blipFill.stretch.fillRect.top;
            	int right = blipFill.stretch.fillRect.right;
            	int bottom = blipFill.stretch.fillRect.bottom;
                scrRect = new CropRect(left, top, right, bottom);
            }
            blipStyle = new LineStyle(imagePart, clipRect, scrRect);
        }
        return blipStyle;
    }
    
    /**
     * The fill choices are tested in a fixed order and the first non-null one wins, so if several
     * are set, noFill beats solid, gradient, blip, pattern and group. Returns null when none is
     * set.
     */
    public FillStyle convertFill(FillProperties fill) {

        FillStyle fillSpec = null;
        // An explicit no-fill maps to the AutomaticStyle singleton, while groupFill further down
        // maps to UnfilledStyle.
        if (fill.noFill != null) {
            fillSpec = AutomaticStyle.getInstance();
        } else if (fill.solidFill != null) {
            fillSpec = new TextureStyle(
          				ColorTransformConverter.convertStyleColor(fill.solidFill));
        } else if (fill.gradientFill != null) {
            // Gradient dispatch: linear takes priority over path, and only a gradient with neither
            // reaches buildRotatedGradient.
            if (fill.gradientFill.linear != null) {
                fillSpec = buildLinearGradient(fill.gradientFill);
            } else if (fill.gradientFill.path != null) {
                fillSpec = buildGradientFill(fill.gradientFill);
            } else {
                fillSpec = buildRotatedGradient(fill.gradientFill);
            }
        } else if (fill.blipFill != null) {
            fillSpec = convertBlipFillAlt(fill.blipFill);
        } else if (fill.patternFill != null) {
            // With no preset, Pct5 is used, so a pattern fill always has a pattern type.
            ImageBlip patternType = ImageBlip.Pct5;
            if (fill.patternFill.preset != null) {
                patternType = AttrValueParser.parsePatternType(fill.patternFill.preset);
            }
            // Both colours are converted even when one of them is absent; how a null colour
            // converts is left to ColorTransformConverter.
            BaseColor patternFore = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.foregroundColor);
            BaseColor patternBack = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.backgroundColor);
            // The background colour is passed before the foreground colour; keep this argument
            // order when editing, or the two colours swap.
            fillSpec = new PatternStyle(patternType, patternBack,
                    patternFore);
        } else if (fill.groupFill != null) {
            fillSpec = UnfilledStyle.getInstance();
        }
        // Null when the holder sets none of the checked fill fields; callers must handle that.
        return fillSpec;
    }

    /**
     * Given a {@link GroupShapeProperties} object, build the corresponding
     * {@link FillStyle} object from spec definitions.
     */
    public FillStyle convertFill(GroupShapeProperties fill) {
        // Same precedence and branch results as the FillProperties overload, applied to group
        // shape properties.
        FillStyle fillSpec = null;
        if (fill.noFill != null) {
            fillSpec = AutomaticStyle.getInstance();
        } else if (fill.solidFill != null) {
            fillSpec = new TextureStyle(
                  ColorTransformConverter.convertStyleColor(fill.solidFill));
        } else if (fill.gradientFill != null) {
            if (fill.gradientFill.linear != null) {
                fillSpec = buildLinearGradient(fill.gradientFill);
            } else if (fill.gradientFill.path != null) {
                fillSpec = buildGradientFill(fill.gradientFill);
            } else {
                fillSpec = buildRotatedGradient(fill.gradientFill);
            }
        } else if (fill.blipFill != null) {
            // Picture fills here also need the fields set by the three-argument constructor.
            fillSpec = convertBlipFillAlt(fill.blipFill);
        } else if (fill.patternFill != null) {
            ImageBlip patternType = ImageBlip.Pct5;
            if (fill.patternFill.preset != null) {
                patternType = AttrValueParser.parsePatternType(fill.patternFill.preset);
            }
            BaseColor patternFore = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.foregroundColor);
            BaseColor patternBack = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.backgroundColor);
            fillSpec = new PatternStyle(patternType, patternBack,
                    patternFore);
        } else if (fill.groupFill != null) {
            fillSpec = UnfilledStyle.getInstance();
        }
        return fillSpec;
    }

    /**
     * Given a {@link LineProperties} object, build the corresponding
     * {@link FillStyle} object from spec definitions.
     */
    public FillStyle convertFill(LineProperties fill) {
        // Unlike the other overloads, this one has no blip or group branch. A line with only a
        // picture or group fill therefore returns null.
        FillStyle fillSpec = null;

        if (fill.noFill != null) {
            fillSpec = AutomaticStyle.getInstance();
        } else if (fill.solidFill != null) {
            fillSpec = new TextureStyle(
                    ColorTransformConverter.convertStyleColor(fill.solidFill));
        } else if (fill.gradientFill != null) {
            if (fill.gradientFill.linear != null) {
                fillSpec = buildLinearGradient(fill.gradientFill);
            } else if (fill.gradientFill.path != null) {
                fillSpec = buildGradientFill(fill.gradientFill);
            } else {
                fillSpec = buildRotatedGradient(fill.gradientFill);
            }
        } else if (fill.patternFill != null) {
            // Pattern handling matches the other overloads: Pct5 by default, and background before
            // foreground in the PatternStyle constructor.
            ImageBlip patternType = ImageBlip.Pct5;
            if (fill.patternFill.preset != null) {
                patternType = AttrValueParser.parsePatternType(fill.patternFill.preset);
            }
            BaseColor patternFore = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.foregroundColor);
            BaseColor patternBack = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.backgroundColor);
            fillSpec = new PatternStyle(patternType, patternBack,
                    patternFore);
        }
        return fillSpec;
    }

    /**
     * Given a {@link ShapeProperties} object, build the corresponding {@link com.lanrobex.office.powerpoint.property.FillStyle}
     * object from spec definitions.
     */
    public com.lanrobex.office.powerpoint.property.FillStyle convertFill(
            ShapeProperties shapeProperties) {
        // Declared with the fully qualified FillStyle name, which is the same type the other
        // overloads return. Precedence is the same as in the FillProperties overload.
        com.lanrobex.office.powerpoint.property.FillStyle fillSpec = null;

        if (shapeProperties.noFill != null) {
            fillSpec = AutomaticStyle.getInstance();
        } else if (shapeProperties.solidFill != null) {
            fillSpec = new TextureStyle(
                    ColorTransformConverter.convertStyleColor(shapeProperties.solidFill));
        } else if (shapeProperties.gradientFill != null) {
            if (shapeProperties.gradientFill.linear != null) {
                fillSpec = buildLinearGradient(shapeProperties.gradientFill);
            } else if (shapeProperties.gradientFill.path != null) {
                fillSpec = buildGradientFill(shapeProperties.gradientFill);
            } else {
                fillSpec = buildRotatedGradient(shapeProperties.gradientFill);
            }
        } else if (shapeProperties.blipFill != null) {
            // As elsewhere, blip handling reads the fields set by the constructor.
            fillSpec = convertBlipFillAlt(shapeProperties.blipFill);
        } else if (shapeProperties.patternFill != null) {
            ImageBlip patternType = ImageBlip.Pct5;
            if (shapeProperties.patternFill.preset != null) {
                patternType = AttrValueParser.parsePatternType(shapeProperties.patternFill.preset);
            }
            BaseColor patternFore = ColorTransformConverter
                    .convertStyleColor(shapeProperties.patternFill.foregroundColor);
            BaseColor patternBack = ColorTransformConverter
                    .convertStyleColor(shapeProperties.patternFill.backgroundColor);
            fillSpec = new PatternStyle(patternType, patternBack,
                    patternFore);
        } else if (shapeProperties.groupFill != null) {
            fillSpec = UnfilledStyle.getInstance();
        }
        return fillSpec;
    }

    /**
     * Given a {@link TableCellProperties} object, build the corresponding
     * {@link FillStyle} object from spec definitions.
     */
    public FillStyle convertFill(TableCellProperties fill) {
        // Table cell fills follow the same check order; the result is null when no fill choice is
        // set.
        FillStyle fillSpec = null;
        if (fill.noFill != null) {
            fillSpec = AutomaticStyle.getInstance();
        } else if (fill.solidFill != null) {
            fillSpec = new TextureStyle(
                    ColorTransformConverter.convertStyleColor(fill.solidFill));
        } else if (fill.gradientFill != null) {
            if (fill.gradientFill.linear != null) {
                fillSpec = buildLinearGradient(fill.gradientFill);
            } else if (fill.gradientFill.path != null) {
                fillSpec = buildGradientFill(fill.gradientFill);
            } else {
                fillSpec = buildRotatedGradient(fill.gradientFill);
            }
        } else if (fill.blipFill != null) {
            // Cell picture fills resolve images the same way, so the converter must have been
            // built with the three-argument constructor.
            fillSpec = convertBlipFillAlt(fill.blipFill);
        } else if (fill.patternFill != null) {
            ImageBlip patternType = ImageBlip.Pct5;
            if (fill.patternFill.preset != null) {
                patternType = AttrValueParser.parsePatternType(fill.patternFill.preset);
            }
            BaseColor patternFore = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.foregroundColor);
            BaseColor patternBack = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.backgroundColor);
            fillSpec = new PatternStyle(patternType, patternBack,
                    patternFore);
        } else if (fill.groupFill != null) {
            fillSpec = UnfilledStyle.getInstance();
        }
        return fillSpec;
    }

    /**
     * Given a {@link TableProperties} object, build the corresponding
     * {@link FillStyle} object from spec definitions.
     */
    public FillStyle convertFill(TableProperties fill) {
        // Table-level fill, converted with the same precedence: noFill, solid, gradient, blip,
        // pattern, then group.
        FillStyle fillSpec = null;
        if (fill.noFill != null) {
            fillSpec = AutomaticStyle.getInstance();
        } else if (fill.solidFill != null) {
            fillSpec = new TextureStyle(
                    ColorTransformConverter.convertStyleColor(fill.solidFill));
        } else if (fill.gradientFill != null) {
            if (fill.gradientFill.linear != null) {
                fillSpec = buildLinearGradient(fill.gradientFill);
            } else if (fill.gradientFill.path != null) {
                fillSpec = buildGradientFill(fill.gradientFill);
            } else {
                fillSpec = buildRotatedGradient(fill.gradientFill);
            }
        } else if (fill.blipFill != null) {
            // A blipFill with neither tile nor stretch gives null here, just as when no fill is
            // set at all.
            fillSpec = convertBlipFillAlt(fill.blipFill);
        } else if (fill.patternFill != null) {
            ImageBlip patternType = ImageBlip.Pct5;
            if (fill.patternFill.preset != null) {
                patternType = AttrValueParser.parsePatternType(fill.patternFill.preset);
            }
            BaseColor patternFore = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.foregroundColor);
            BaseColor patternBack = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.backgroundColor);
            fillSpec = new PatternStyle(patternType, patternBack,
                    patternFore);
        } else if (fill.groupFill != null) {
            fillSpec = UnfilledStyle.getInstance();
        }
        return fillSpec;
    }

    /**
     * Given a {@link DrawingRunProperties} object, build the corresponding {@link FillStyle} object from spec definitions.
     */
    public FillStyle convertFill(DrawingRunProperties fill) {
        // Run-level fill for drawing text, with the same branch order and results as the shape
        // overloads.
        FillStyle fillSpec = null;

        if (fill.noFill != null) {
            fillSpec = AutomaticStyle.getInstance();
        } else if (fill.solidFill != null) {
            fillSpec = new TextureStyle(
                    ColorTransformConverter.convertStyleColor(fill.solidFill));
        } else if (fill.gradientFill != null) {
            if (fill.gradientFill.linear != null) {
                fillSpec = buildLinearGradient(fill.gradientFill);
            } else if (fill.gradientFill.path != null) {
                fillSpec = buildGradientFill(fill.gradientFill);
            } else {
                fillSpec = buildRotatedGradient(fill.gradientFill);
            }
        } else if (fill.blipFill != null) {
            fillSpec = convertBlipFillAlt(fill.blipFill);
        } else if (fill.patternFill != null) {
            // Default pattern Pct5 applies when the run's pattern has no preset.
            ImageBlip patternType = ImageBlip.Pct5;
            if (fill.patternFill.preset != null) {
                patternType = AttrValueParser.parsePatternType(fill.patternFill.preset);
            }
            BaseColor patternFore = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.foregroundColor);
            BaseColor patternBack = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.backgroundColor);
            fillSpec = new PatternStyle(patternType, patternBack,
                    patternFore);
        } else if (fill.groupFill != null) {
            fillSpec = UnfilledStyle.getInstance();
        }
        return fillSpec;
    }

    /**
     * Given a {@link FillStyleProperties} object, build the corresponding {@link FillStyle} object from spec definitions.
     */
    public FillStyle convertFill(FillStyleProperties fill) {
        // Fill style entries take the same path. Gradient choice depends only on which of linear
        // and path are present.
        FillStyle fillSpec = null;

        if (fill.noFill != null) {
            fillSpec = AutomaticStyle.getInstance();
        } else if (fill.solidFill != null) {
            fillSpec = new TextureStyle(
                    ColorTransformConverter.convertStyleColor(fill.solidFill));
        } else if (fill.gradientFill != null) {
            if (fill.gradientFill.linear != null) {
                fillSpec = buildLinearGradient(fill.gradientFill);
            } else if (fill.gradientFill.path != null) {
                fillSpec = buildGradientFill(fill.gradientFill);
            } else {
                fillSpec = buildRotatedGradient(fill.gradientFill);
            }
        } else if (fill.blipFill != null) {
            // Picture entries need the converter's theme, relationships and image map just as the
            // other overloads do.
            fillSpec = convertBlipFillAlt(fill.blipFill);
        } else if (fill.patternFill != null) {
            ImageBlip patternType = ImageBlip.Pct5;
            if (fill.patternFill.preset != null) {
                patternType = AttrValueParser.parsePatternType(fill.patternFill.preset);
            }
            BaseColor patternFore = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.foregroundColor);
            BaseColor patternBack = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.backgroundColor);
            fillSpec = new PatternStyle(patternType, patternBack,
                    patternFore);
        } else if (fill.groupFill != null) {
            fillSpec = UnfilledStyle.getInstance();
        }
        return fillSpec;
    }

    /**
     * Given a {@link BorderFill} object, build the corresponding {@link FillStyle} object from spec definitions.
     */
    public FillStyle convertFill(BorderFill fill) {
        // Border fills go through the same dispatch. groupFill again yields the UnfilledStyle
        // singleton, and an empty holder yields null.
        FillStyle fillSpec = null;

        if (fill.noFill != null) {
            fillSpec = AutomaticStyle.getInstance();
        } else if (fill.solidFill != null) {
            fillSpec = new TextureStyle(
                    ColorTransformConverter.convertStyleColor(fill.solidFill));
        } else if (fill.gradientFill != null) {
            if (fill.gradientFill.linear != null) {
                fillSpec = buildLinearGradient(fill.gradientFill);
            } else if (fill.gradientFill.path != null) {
                fillSpec = buildGradientFill(fill.gradientFill);
            } else {
                fillSpec = buildRotatedGradient(fill.gradientFill);
            }
        } else if (fill.blipFill != null) {
            fillSpec = convertBlipFillAlt(fill.blipFill);
        } else if (fill.patternFill != null) {
            // Same pattern defaults and argument order as every other overload.
            ImageBlip patternType = ImageBlip.Pct5;
            if (fill.patternFill.preset != null) {
                patternType = AttrValueParser.parsePatternType(fill.patternFill.preset);
            }
            BaseColor patternFore = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.foregroundColor);
            BaseColor patternBack = ColorTransformConverter
                    .convertStyleColor(fill.patternFill.backgroundColor);
            fillSpec = new PatternStyle(patternType, patternBack,
                    patternFore);
        } else if (fill.groupFill != null) {
            // Reached only when noFill, solid, gradient, blip and pattern are all absent.
            fillSpec = UnfilledStyle.getInstance();
        }
        return fillSpec;
    }
}
