/*
 * Turns a resolved fill style into Paint state for drawing a shape of a given width and height.
 * applyFillStyle first resets the paint. It then dispatches on the fill's runtime class: an
 * automatic style paints transparent, a TextureStyle sets a solid color, a Gradient builds linear
 * or path shaders from sorted stops, a PatternStyle tiles a pattern bitmap recolored by a color
 * matrix, and a LineStyle loads, crops and tiles or stretches a picture bitmap. applyFill and
 * applyLegacyFill resolve a style reference against a FontScheme first and may wrap the
 * ColorResolver in a StyleColorOverride. Missing pictures, failed loads and empty bounds end in
 * applyTransparent rather than an exception.
 */
package com.lanrobex.office.powerpoint.view.fill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.BoundedRange;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.CropRect;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.Gradient;
import com.lanrobex.office.powerpoint.property.LineStyle;
import com.lanrobex.office.powerpoint.property.PathShadeGradient;
import com.lanrobex.office.powerpoint.property.PathGradient;
import com.lanrobex.office.powerpoint.property.PatternStyle;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.style.model.AlignmentPosition;
import com.lanrobex.office.powerpoint.style.model.GradientTileFlip;
import com.lanrobex.office.powerpoint.style.model.ImageBlip;
import com.lanrobex.office.powerpoint.style.model.PathShapeType;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ResourceProvider;
import com.lanrobex.office.powerpoint.support.StyleColorOverride;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.fontscheme.PictureFile;
import com.lanrobex.office.powerpoint.run.style.StyleRef;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;
import com.lanrobex.office.resource.PatternBitmapLoader;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps no fields, so calls share no state and one instance can be reused.
 */
public final class FillPainter {
    // Maps a gradient angle onto a box of the given width and height
    private float scaleAngle(float angle, float width, float height) {
        // Stretches the direction vector (1, tan angle) by width/height and converts it back with
        // atan2, so the result keeps the input's quadrant and lands in [0, 360). Example: 45
        // degrees in a 200x100 box gives tan 1, y 2, and atan2(2, 1) is about 63.43 degrees.
        double y = Math.tan(Math.toRadians(angle));
        y = y * width / height;
        double scaledAngle;
        // 90 and 270 are returned unchanged because tan is unbounded there, and a vertical
        // direction stays vertical in any box.
        if (angle == 90) {
            return 90;
        } else if (angle == 270) {
            return 270;
        } else {
            if (angle < 90) {
                scaledAngle = (float) Math.toDegrees(Math.atan2(y, 1));
            } else if (angle <= 180) {
                // From 90 to 270 the x component is -1, so y is negated to keep the same tangent.
                // 135 degrees in a square box gives y -1, negated to 1, and atan2(1, -1) is 135.
                y = -y;
                scaledAngle = (float) Math.toDegrees(Math.atan2(y, -1));
            } else if (angle < 270) {
                y = -y;
                scaledAngle = (float) Math.toDegrees(Math.atan2(y, -1));
            } else {
                scaledAngle = (float) Math.toDegrees(Math.atan2(y, 1));
            }

            // atan2 returns values in (-180, 180], so a result such as -135 for 225 degrees is
            // shifted by 360 back to 225.
            if (scaledAngle < 0) {
                scaledAngle += 360;
            }
            return (float) scaledAngle;
        }
    }

    /**
     * Maps a y coordinate to its share of the gradient bounds: 0 at bounds.top and 1 at
     * bounds.bottom. Points outside the bounds fall outside [0, 1].
     */
    private float toUnitY(float y, GradientBounds bounds) {
        return (y - bounds.top) / bounds.height;
    }

    /**
     * Returns scale unless int truncation would shrink either side below one pixel. In that case
     * it returns the larger of 1/width and 1/height, so both sides come out at least 1. Example:
     * 4000x100 at 0.005 gives 20x0, so the scale becomes 0.01, which gives 40x1.
     */
    private float fitScale(int elementWidth, int elementHeight, float scale) {
        if ((int) (elementWidth * scale) < 1 || (int) (elementHeight * scale) < 1)
            return Math.max(1 / (float)elementWidth, 1 / (float)elementHeight);
        else return scale;
    }

    /**
     * Takes the larger per-axis ratio, so the image covers the target on both axes. The ratio is
     * capped at 1, so a picture is never upscaled. Example: a 1000x500 image into 200x200 gives
     * max(0.2, 0.4) = 0.4.
     */
    private float fitRatio(int elementWidth, int elementHeight, float targetWidth, float targetHeight) {
        float scaleX = targetWidth / (float) elementWidth;
        float scaleY = targetHeight / (float) elementHeight;
        float ratio = Math.max(scaleX, scaleY);
        if (ratio > 1.0f) return 1.0f;
        else return ratio;
    }

    /**
     * Null counts as zero; otherwise the value is divided by 100000, so 25000 becomes 0.25.
     */
    private float toFraction(FixedValue percentage) {
        if (percentage == null) {
            return 0.0f;
        } else {
            return percentage.getValue() / 100000.0f;
        }
    }

    /**
     * Each CropRect side is an inset, over 100000, of the bitmap's size. Example: 1000 px wide
     * with left 10000 and right 20000 keeps x from 100 to endx 800. The bitmap is cut only when
     * that rectangle is non-empty and lies inside it; otherwise it is returned unchanged.
     */
    private Bitmap cropBitmap(Bitmap bitmap, CropRect defaultCropRect) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int x = (int) (defaultCropRect.getLeft() * width / 100000.0f);
        final int y = (int) (defaultCropRect.getTop() * height / 100000.0f);
        final int endx = (int) (width * (1.0f - (defaultCropRect.getRight() / 100000.0f)));
        final int endy = (int) (height * (1.0f - (defaultCropRect.getBottom() / 100000.0f)));
        if (x >= 0 && endx <= width && y >= 0 && endy <= height && x < endx && y < endy) {
            int ww = endx - x;
            int hh = endy - y;
            try {
                Bitmap cutBitmap = (Bitmap) Preconditions.checkNotNull(Bitmap.createBitmap(bitmap, x, y, ww, hh));
                // The source is recycled only after the cut succeeds, so once a cut happens the
                // caller must use only the returned bitmap.
                bitmap.recycle();
                bitmap = cutBitmap;
            } catch (Throwable e) {
                // Catching Throwable means an OutOfMemoryError while cutting also keeps the
                // uncropped bitmap.
                Log.w("Lanrobex", "OOO Cut fail!", e);
            }
        }
        return bitmap;
    }

    /**
     * An OutOfMemoryError during decoding yields null. applyPictureFill treats null as a cue to
     * retry at a smaller scale.
     */
    private Bitmap loadBitmap(PPTContext context, FontProvider metrics, ResourceProvider resources, PrefixedId id, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = context.getBitmapLoader().loadScaledBitmap(metrics, resources, id, width, height);
        } catch (OutOfMemoryError ignored) {
        }
        return bitmap;
    }

    /**
     * Null-tolerant merge: with no old shader the new one is returned as is, and with no new
     * shader the old one is kept. Otherwise both are layered with LIGHTEN, which for opaque pixels
     * keeps the lighter value per channel, so black areas of one piece let the other show through.
     */
    private Shader composeShaders(Shader oldShader, Shader newShader) {
        if (oldShader != null) {
            if (newShader == null) {
                newShader = oldShader;
            } else {
                newShader = new ComposeShader(newShader, oldShader, PorterDuff.Mode.LIGHTEN);
            }
        }
        return newShader;
    }

    /**
     * Insets the w x h box by four fractions read from the gradient: getAngle for the left,
     * getOffsetX for the right, getScale for the top and getOffsetY for the bottom. Example: w 200
     * with left 10000 and right 20000 gives left 20, right 160 and width 140. Width or height may
     * come out zero or negative.
     */
    private GradientBounds computeBounds(Gradient g, float w, float h) {
        float left = toFraction(g.getAngle()) * w;
        float right = (1 - toFraction(g.getOffsetX())) * w;
        float top = toFraction(g.getScale()) * h;
        float bottom = (1 - toFraction(g.getOffsetY())) * h;
        GradientBounds bounds = new GradientBounds();
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
        bounds.width = right - left;
        bounds.height = bottom - top;
        return  bounds;
    }

    /**
     * Stretches the whole bitmap into the rectangle left after insetting w x h by the CropRect
     * fractions, or into the full box when it is null. The bitmap repeats outside that rectangle.
     * An empty or inverted rectangle paints transparent.
     */
    private void applyTiledBitmap(Paint paint, Bitmap bitmap, CropRect defaultCropRect, float w, float h) {
        float left, right, top, bottom;
        if (defaultCropRect == null) {
            left = top = 0.0f;
            right = w;
            bottom = h;
        } else {
            left = defaultCropRect.getLeft() * w / 100000.0f;
            top = defaultCropRect.getTop() * h / 100000.0f;
            right = w * (1.0f - (defaultCropRect.getRight() / 100000.0f));
            bottom = h * (1.0f - (defaultCropRect.getBottom() / 100000.0f));
        }
        if (!(left < right && top < bottom)) {
            applyTransparent(paint);
            return;
        }
        Shader composedShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix matrix = new Matrix();
        // The scale comes before the translate, so the bitmap's top-left lands exactly at (left,
        // top) at the rectangle's size. Example: a 100 px wide bitmap into left 20 and right 220
        // is scaled by 2, then moved 20 right.
        matrix.postScale((right - left) / bitmap.getWidth(), (bottom - top) / bitmap.getHeight(), 0.0f, 0.0f);
        matrix.postTranslate(left, top);
        composedShader.setLocalMatrix(matrix);
        // Mask out the horizontally cropped margins
        if (left > 0.0f || right < w) {
            // As ARGB ints, -1 is opaque white and -16777216 opaque black. The band is white
            // outside [left1, right1] and black inside, so LIGHTEN keeps the tiled bitmap inside
            // and covers the margins with white.
            int[] colors = new int[]{-1, -1, -16777216, -16777216, -1, -1};
            float left1 = left / w;
            float right1 = right / w;
            // Clamped to [0, 1] because negative CropRect values would put the edges outside the
            // box.
            if (left1 < 0.0f) {
                left1 = 0.0f;
            }
            if (right1 > 1.0f) {
                right1 = 1.0f;
            }
            // Repeated positions make hard edges, so the mask switches color exactly at left1 and
            // right1 instead of blending.
            float[] positions = new float[]{0.0f, left1, left1, right1, right1, 1.0f};
            LinearGradient gradient = new LinearGradient(0.0f, 0.0f, w, 0.0f, colors, positions, Shader.TileMode.REPEAT);
            composedShader = new ComposeShader(gradient, composedShader, PorterDuff.Mode.LIGHTEN);
        }

        // Mask out the vertically cropped margins
        if (top > 0.0f || bottom < h) {
            // The same white and black band, laid along y from top1 to bottom1. It is layered on
            // the result of the horizontal step, so both masks apply.
            int[] colors = new int[]{-1, -1, -16777216, -16777216, -1, -1};
            float top1 = top / h;
            float bottom1 = bottom / h;
            if (top1 < 0.0f) {
                top1 = 0.0f;
            }
            if (bottom1 > 1.0f) {
                bottom1 = 1.0f;
            }
            float[] positions = new float[]{0.0f, top1, top1, bottom1, bottom1, 1.0f};
            LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0.0f, h, colors, positions, Shader.TileMode.REPEAT);
            composedShader = new ComposeShader(gradient, composedShader, PorterDuff.Mode.LIGHTEN);
        }

        paint.setShader(composedShader);
    }

    /**
     * Resolves the picture from the getShape id and reads its pixel size and DPI. It picks a scale
     * that covers w x h without upscaling and decodes with up to five tries. It then applies
     * getStart as a bitmap crop, and either tiles the result through getBounds or stretches it
     * with the getEnd crop.
     */
    private void applyPictureFill(Paint paint, LineStyle fillStyle, PPTContext context, FontProvider fontProvider, float w, float h) {
        PrefixedId id = fillStyle.getShape();
        PictureFile pictureFile = context.getPicture(id);
        if (pictureFile == null) {
            applyTransparent(paint);
            return;
        }
        BitmapFactory.Options options = context.getBitmapLoader().getImageOptions(pictureFile);
        if (options == null) {
            applyTransparent(paint);
            return;
        }

        int elementWidth = options.outWidth;
        int elementHeight = options.outHeight;
        int[] resolution = context.getBitmapLoader().getDpi(pictureFile);
        // Applying fitScale after fitRatio keeps the requested size at least 1x1, even for very
        // thin images.
        float scale = fitRatio(elementWidth, elementHeight, w, h);
        scale = fitScale(elementWidth, elementHeight, scale);
        Bitmap bitmap = null;
        // Retry with a smaller scale while the bitmap cannot be loaded
        for (int patience = 0; patience < 5; ++patience) {
            scale = fitScale(elementWidth, elementHeight, scale);
            bitmap = this.loadBitmap(context, fontProvider, pictureFile, id,
                    (int)(elementWidth * scale), (int)(elementHeight * scale));
            if (bitmap != null) {
                break;
            }

            scale *= 0.8f;
        }

        if (bitmap == null) {
            applyTransparent(paint);
        } else {
            // The decoded size is captured before cropping; applyTileFill derives the tile size
            // from this uncropped size and the scale.
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            CropRect defaultCropRect = fillStyle.getStart();
            if (hasCrop(defaultCropRect)) {
                bitmap = cropBitmap(bitmap, defaultCropRect);
            }

            if (bitmap == null) {
                applyTransparent(paint);
            } else {
                BoundedRange destRect = fillStyle.getBounds();
                CropRect cropRect = fillStyle.getEnd();
                // A non-null BoundedRange selects tiling at a size derived from the picture's DPI;
                // otherwise the bitmap is stretched over the box.
                if (destRect != null) {
                    applyTileFill(paint, fontProvider, bitmap, destRect, scale, resolution, bw, bh, w, h);
                } else {
                    applyTiledBitmap(paint, bitmap, cropRect, w, h);
                }
            }
        }
    }

    /**
     * getPath holds the angle in units of 1/60000 degree, so 5400000 gives 90. When getShade is
     * true, the angle is then adapted to the aspect ratio of the bounds through scaleAngle.
     */
    private void applyLinearGradient(Paint paint, PathGradient pg, int[] colors, float[] positions, float w, float h, GradientBounds bounds) {
        float angle = pg.getPath().getValue() / 60000.0f;
        boolean rotateWithShape = pg.getShade().getValue();
        // Java's % keeps the sign, so -90 stays -90, and the next step turns it into 270.
        angle %= 360.0f;
        if (angle < 0.0f) {
            angle += 360.0f;
        }

        if (rotateWithShape) {
            angle = scaleAngle(angle, bounds.width, bounds.height);
        }

        // Angles in [0, 90) and [180, 270) use a horizontal ramp across the bounds, reversed for
        // the second range. A skew of -tan(angle) tilts the stripes, and scaleX = 1 + height *
        // tan(angle) / width lengthens the ramp by the run the tilt adds over the height. At 45
        // degrees in 100x100 bounds, scaleX is 2.
        if ((angle >= 0.0f && angle < 90.0f) || (angle >= 180.0f && angle < 270.0f)) {
            LinearGradient gradient;
            if (angle < 90.0f) {
                gradient = new LinearGradient(bounds.left, 0.0f, bounds.right, 0.0f, colors, positions, Shader.TileMode.MIRROR);
            } else {
                gradient = new LinearGradient(bounds.right, 0.0f, bounds.left, 0.0f, colors, positions, Shader.TileMode.MIRROR);
            }

            double scaleX = 1.0 + bounds.height * Math.tan(Math.toRadians(angle)) / bounds.width;
            Matrix matrix = new Matrix();
            matrix.postScale((float) scaleX, 1.0f, 0.0f, 0.0f);
            matrix.postSkew((float) -Math.tan(Math.toRadians(angle)), 0.0f, bounds.width, 0.0f);
            gradient.setLocalMatrix(matrix);
            paint.setShader(gradient);
        } else if ((angle >= 90.0f && angle < 180.0f) || (angle >= 270.0f && angle < 360.0f)) {
            LinearGradient gradient;
            if (angle < 180.0f) {
                gradient = new LinearGradient(0.0f, bounds.top, 0.0f, bounds.bottom, colors, positions, Shader.TileMode.MIRROR);
            } else {
                gradient = new LinearGradient(0.0f, bounds.bottom, 0.0f, bounds.top, colors, positions, Shader.TileMode.MIRROR);
            }

            // The same construction on the vertical axis, with the angle measured from 90. At 135
            // degrees in 100x100 bounds, tan 45 is 1 and scaleY is 2.
            double scaleY = 1.0 + bounds.width * Math.tan(Math.toRadians(angle - 90.0f)) / bounds.height;
            Matrix matrix = new Matrix();
            matrix.postScale(1.0f, (float) scaleY, 0.0f, 0.0f);
            matrix.postSkew(0.0f, (float) Math.tan(Math.toRadians(angle - 90.0f)), bounds.width, bounds.height);
            gradient.setLocalMatrix(matrix);
            paint.setShader(gradient);
        }
    }

    /**
     * Dispatches on the PathShapeType stored in getAnchor: Shape and Rectangle share the
     * rectangular renderer, Circle uses the radial one, and any other type paints transparent.
     */
    private void applyPathGradient(Paint paint, PathShadeGradient pg, int[] colors, float[] positions, float w, float h, GradientBounds bounds) {
        PathShapeType type = (PathShapeType) pg.getAnchor().getValue();
        switch (type) {
            case Shape:
            case Rectangle:
                applyRectGradient(paint, pg, colors, positions, w, h,bounds);
                break;
            case Circle:
                applyRadialGradient(paint, pg, colors, positions, w, h,bounds);
                break;
            default:
                applyTransparent(paint);
        }
    }

    /**
     * Sizes and places one tile. getStartMode and getEndMode give scale fractions, and
     * getStartDimension and getEndDimension go through getWidthAtIndex to become x and y offsets.
     * getStartValue picks the alignment and getEndValue the flip.
     */
    private void applyTileFill(Paint paint, FontProvider metrics, Bitmap bitmap, BoundedRange br, float scale, int[] dimens, float bw, float bh, float w, float h) {
        float lineHeight = metrics.getMaxAscent();
        float hx = toFraction(br.getStartMode());
        float hy = toFraction(br.getEndMode());
        float tx = metrics.getWidthAtIndex(br.getStartDimension().getValue());
        float ty = metrics.getWidthAtIndex(br.getEndDimension().getValue());
        AlignmentPosition positionMode = (AlignmentPosition) br.getStartValue().getValue();
        GradientTileFlip flipMode = (GradientTileFlip) br.getEndValue().getValue();
        // bw / scale recovers the image's native pixel size, and lineHeight / dpi converts pixels
        // into drawing units. Example: bw 500 at scale 0.5 is 1000 px; with dimens[0] 100 and
        // lineHeight 10 that is 100 units, and hx 0.5 halves it to 50.
        float pixelSizeX = lineHeight / (float) dimens[0] * (bw / scale) * hx;
        float pixelSizeY = hy * (lineHeight / (float) dimens[1] * (bh / scale));
        Shader.TileMode modeX = Shader.TileMode.REPEAT;
        Shader.TileMode modeY = Shader.TileMode.REPEAT;
        // Same flip rules as getTileModes; a flip value not listed keeps REPEAT on both axes.
        switch (flipMode) {
            case Horizontal:
                modeX = Shader.TileMode.MIRROR;
                break;
            case Vertical:
                modeY = Shader.TileMode.MIRROR;
                break;
            case HorizontalVertical:
                modeX = Shader.TileMode.MIRROR;
                modeY = Shader.TileMode.MIRROR;
                break;
        }
        BitmapShader shader = new BitmapShader(bitmap, modeX, modeY);
        Matrix matrix = new Matrix();
        // The two scales take the bitmap from its own, possibly cropped, size to pixelSizeX by
        // pixelSizeY.
        matrix.postScale(pixelSizeX / bitmap.getWidth(), 1.0f, 0.0f, 0.0f);
        matrix.postScale(1.0f, pixelSizeY / bitmap.getHeight(), 0.0f, 0.0f);
        float alignX, alignY;
        // Alignment fractions: 0 is the left or top edge, 0.5 the center and 1 the right or bottom
        // edge. A value not listed falls back to top-left.
        switch (positionMode) {
            case Top:
                alignX = 0.5f;
                alignY = 0.0f;
                break;
            case Left:
                alignX = 0.0f;
                alignY = 0.5f;
                break;
            case Center:
                alignX = 0.5f;
                alignY = 0.5f;
                break;
            case Right:
                alignX = 1.0f;
                alignY = 0.5f;
                break;
            case Bottom:
                alignX = 0.5f;
                alignY = 1.0f;
                break;
            case TopLeft:
                alignX = 0.0f;
                alignY = 0.0f;
                break;
            case TopRight:
                alignX = 1.0f;
                alignY = 0.0f;
                break;
            case BottomLeft:
                alignX = 0.0f;
                alignY = 1.0f;
                break;
            case BottomRight:
                alignX = 1.0f;
                alignY = 1.0f;
                break;
            default:
                alignX = 0.0f;
                alignY = 0.0f;
                break;
        }

        // Places the first tile within the free space. Example: Center in a 200 wide box with 50
        // wide tiles starts at 0.5 * 150 = 75. The getWidthAtIndex offsets are added after that.
        matrix.postTranslate(alignX * (w - pixelSizeX), alignY * (h - pixelSizeY));
        matrix.postTranslate(tx, ty);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    /**
     * Only the color changes, so any shader or color filter already on the paint stays.
     * applyFillStyle clears both before dispatching.
     */
    void applyTransparent(Paint paint) {
        paint.setColor(Color.TRANSPARENT);
    }

    /**
     * Resolves the ValueResolver against the font scheme and casts the result to FillStyle. A
     * non-null getFallback color wraps the resolver in a StyleColorOverride. A null result goes on
     * to applyFillStyle, which paints transparent.
     */
    @Deprecated
    public void applyLegacyFill(Paint paint, ValueResolver fillStyle, FontScheme fontScheme,
                          ColorResolver colorResolver, float width, float height, PPTContext context,
                          FontProvider fontProvider, double x, double y) {
        FillStyle fill = (FillStyle) fillStyle.resolve(fontScheme);
        BaseColor color2 = fillStyle.getFallback();
        applyFillStyle(paint, fill, color2 != null ? new StyleColorOverride(colorResolver, color2) : colorResolver,
                width, height, context, fontProvider);
    }

    /**
     * A null resolved style paints transparent here. Otherwise, a non-null getFormat color wraps
     * the resolver in a StyleColorOverride before painting.
     */
    public void applyFill(Paint paint, StyleRef styleRef, FontScheme fontScheme,
                          ColorResolver colorResolver, float width, float height, PPTContext context,
                          FontProvider fontProvider) {
        FillStyle fill = styleRef.resolve(fontScheme);

        if(fill != null) {
            BaseColor color2 = styleRef.getFormat();
            applyFillStyle(paint, fill, color2 != null ? new StyleColorOverride(colorResolver, color2) : colorResolver,
                    width, height, context, fontProvider);
        } else {
            applyTransparent(paint);
        }
    }

    /**
     * True only for a non-null CropRect with at least one non-zero side, so an all-zero rectangle
     * skips the bitmap copy.
     */
    private boolean hasCrop(CropRect defaultCropRect) {
        return defaultCropRect != null
                && (defaultCropRect.getLeft() != 0
                || defaultCropRect.getTop() != 0
                || defaultCropRect.getRight() != 0
                || defaultCropRect.getBottom() != 0);
    }

    /**
     * Builds a 4x5 ColorMatrix that maps each channel linearly from fromColor at input 0 to
     * toColor at input 255, while alpha passes through. Each channel becomes (to - from) / 255 *
     * in + from, so with red from 0 to 200 an input of 255 gives 200. Black input pixels become
     * fromColor and white ones toColor.
     */
    private float[] buildColorMatrix(int fromColor, int toColor) {
        int rFrom = Color.red(fromColor);
        int gFrom = Color.green(fromColor);
        int bFrom = Color.blue(fromColor);
        int rTo = Color.red(toColor);
        int gTo = Color.green(toColor);
        int bTo = Color.blue(toColor);
        return new float[]{(rTo - rFrom) / 255.0f, 0.0f, 0.0f, 0.0f, (float) rFrom, 0.0f, (gTo - gFrom) / 255.0f, 0.0f, 0.0f, (float) gFrom, 0.0f, 0.0f, (bTo - bFrom) / 255.0f, 0.0f, (float) bFrom, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    }

    /**
     * Horizontal counterpart of toUnitY: 0 at bounds.left and 1 at bounds.right.
     */
    private float toUnitX(float x, GradientBounds bounds) {
        return (x - bounds.left) / bounds.width;
    }

    /**
     * The radius is half the diagonal of the bounds. The center is (1 + getStart - getMiddle) *
     * w/2 and (1 + getEnd - getFinish) * h/2. All-null fractions give (w/2, h/2); getStart 100000
     * with a null getMiddle moves x to w.
     */
    private void applyRadialGradient(Paint paint, PathShadeGradient pg, int[] colors, float[] positions, float w, float h, GradientBounds bounds) {
        float radius = (float) (Math.hypot(bounds.width, bounds.height) / 2.0d);
        float x = ((toFraction(pg.getStart()) + 1.0f) - toFraction(pg.getMiddle())) * (w / 2.0f);
        float y = ((toFraction(pg.getEnd()) + 1.0f) - toFraction(pg.getFinish())) * (h / 2.0f);
        paint.setShader(new RadialGradient(x, y, radius, colors, positions, Shader.TileMode.MIRROR));
    }

    /**
     * Returns the top-left {x, y} at which a cwidth x cheight item sits inside w x h for the given
     * alignment. TopLeft and any value not listed give {0, 0}, and an item larger than the box
     * gets negative offsets. Example: Center with a 100x100 box and a 40x20 item gives {30, 40}.
     */
    public static float[] computeAlignOffsets(AlignmentPosition align, int w, int h, int cwidth, int cheight) {
        float lx = 0;
        float ly = 0;
        switch (align) {
            case TopLeft:
                break;
            case Top:
                lx = w / 2.0f - cwidth / 2.0f;
                break;
            case TopRight:
                lx = (float) w - cwidth;
                break;
            case Left:
                ly = h / 2.0f - cheight / 2.0f;
                break;
            case Center:
                lx = w / 2.0f - cwidth / 2.0f;
                ly = h / 2.0f - cheight / 2.0f;
                break;
            case Right:
                lx = (float) w - cwidth;
                ly = h / 2.0f - cheight / 2.0f;
                break;
            case BottomLeft:
                ly = (float) h - cheight;
                break;
            case Bottom:
                lx = w / 2.0f - cwidth / 2.0f;
                ly = (float) h - cheight;
                break;
            case BottomRight:
                lx = (float) w - cwidth;
                ly = (float) h - cheight;
                break;
        }
        return new float[]{lx, ly};
    }

    /**
     * Returns {x mode, y mode}, with REPEAT on each axis unless the flip mirrors it.
     */
    public static Shader.TileMode[] getTileModes(GradientTileFlip flip) {
        // Initialize with default value
        Shader.TileMode[] modes = new Shader.TileMode[] {
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
        };
        switch (flip) {
            case Horizontal:
                modes[0] = Shader.TileMode.MIRROR;
                break;
            case Vertical:
                modes[1] = Shader.TileMode.MIRROR;
                break;
            case HorizontalVertical:
                modes[0] = Shader.TileMode.MIRROR;
                modes[1] = Shader.TileMode.MIRROR;
                break;
        }
        return modes;
    }

    /**
     * Resolves each color through the ColorResolver, divides each position by 100000, and then
     * sorts the stops by ascending position. Both lists are read by shared index, so positionList
     * must be at least as long as colorList. Arrays.sort is stable for objects, so stops at equal
     * positions keep their list order.
     */
    private GradientStop[] buildGradientStops(List<BaseColor> colorList,List<Integer> positionList, ColorResolver colorResolver){
        int size = colorList.size();
        int[] colors = new int[size];
        float[] positions = new float[size];
        GradientStop [] gradientStops = new GradientStop[size];
        for (int i = 0; i < size; i++) {
            colors[i] = colorList.get(i).applyTransforms(colorResolver);
            positions[i] = (float) positionList.get(i) / 100000.0f;
            gradientStops[i] = new GradientStop(colors[i], positions[i]);
        }
        Arrays.sort(gradientStops);
        return gradientStops;
    }

    /**
     * Builds a rectangular shade from an inner rectangle given by the getStart, getEnd, getMiddle
     * and getFinish insets of w x h. Bands on each side ramp the colors from the inner edges out
     * to the bounds, each masked to its strip. Each corner is split along its diagonal into two
     * sweep-masked linear ramps, and all pieces are merged through composeShaders.
     */
    private void applyRectGradient(Paint paint, PathShadeGradient pg, int[] colors, float[] positions, float w, float h, GradientBounds bounds) {
        // True when the first stop is not at 0, which adds a stop at 0 with the first color;
        // hasOnePosition likewise adds a stop at 1 with the last color. Example: positions {0.2,
        // 0.8} become {0, 0.2, 0.8, 1}.
        boolean hasZeroPosition = positions[0] != 0.0f;
        boolean hasOnePosition = positions[positions.length - 1] != 1.0f;
        // Pad the stops so that they cover the whole range from 0 to 1
        if (hasZeroPosition || hasOnePosition) {
            int extraCount = 0;
            if (hasZeroPosition) {
                extraCount = extraCount + 1;
            }
            if (hasOnePosition) {
                extraCount = extraCount + 1;
            }
            float[] temp = new float[(positions.length + extraCount)];
            int[] intTemp = new int[(colors.length + extraCount)];
            if (hasZeroPosition) {
                temp[0] = 0.0f;
                intTemp[0] = colors[0];
            }
            if (hasOnePosition) {
                temp[temp.length - 1] = 1.0f;
                intTemp[intTemp.length - 1] = colors[colors.length - 1];
            }
            int offset = 0;
            if (hasZeroPosition) {
                offset = 1;
            }
            // The original stops are copied after any slot at index 0, so the padding at the start
            // and at the end is not overwritten.
            System.arraycopy(positions, 0, temp, offset, positions.length);
            System.arraycopy(colors, 0, intTemp, offset, colors.length);
            positions = temp;
            colors = intTemp;
        }
        // The inner rectangle's left and top come from getStart and getEnd; right and bottom are
        // insets taken from getMiddle and getFinish.
        float left = toFraction(pg.getStart()) * w;
        float top = toFraction(pg.getEnd()) * h;
        float right = w * (1.0f - toFraction(pg.getMiddle()));
        float bottom = h * (1.0f - toFraction(pg.getFinish()));
        // The shade is drawn only when the inner rectangle nests inside the bounds; zero width or
        // height is allowed.
        if (bounds.left <= left && left <= right && right <= bounds.right && bounds.top <= top && top <= bottom && bottom <= bounds.bottom) {
            boolean applyH = top < bottom;
            boolean applyV = left < right;
            // The inner edges, moved one unit outward, become fractions of the bounds that act as
            // switch points for the masks. Example: bounds top 0 with height 100 and an inner top
            // of 20 gives tt 0.19.
            float tt = toUnitY(top - 1.0f, bounds);
            float tl = toUnitX(left - 1.0f, bounds);
            float tb = toUnitY(1.0f + bottom, bounds);
            float tr = toUnitX(1.0f + right, bounds);
            Shader composite = null;
            // With nonzero inner width, the vertical ramp holds the stops reversed over [0, tt]
            // and forward over [tb, 1]. Color therefore runs from the last stop at the outer edges
            // to the first at the inner edges. MULTIPLY by a band that is white only between tl
            // and tr keeps this ramp above and below the inner rectangle and leaves black
            // elsewhere.
            if (applyV) {
                int[] sideColors = new int[]{-16777216, -16777216, -1, -1, -16777216, -16777216};
                float[] sidePositions = new float[]{0.0f, tl, tl, tr, tr, 1.0f};
                LinearGradient sideGradient = new LinearGradient(bounds.left, 0.0f, bounds.right, 0.0f, sideColors, sidePositions, Shader.TileMode.MIRROR);
                int[] newColors = new int[(colors.length * 2)];
                float[] newPositions = new float[(newColors.length)];
                for (int i = 0; i < colors.length; i++) {
                    int c = colors[(colors.length - i) - 1];
                    newColors[(newColors.length - i) - 1] = c;
                    newColors[i] = c;
                    newPositions[i] = positions[i] * tt;
                    newPositions[colors.length + i] = positions[i] * (1.0f - tb) + tb;
                }
                LinearGradient gradient = new LinearGradient(0.0f, bounds.top, 0.0f, bounds.bottom, newColors, newPositions, Shader.TileMode.MIRROR);
                composite = composeShaders(null, new ComposeShader(sideGradient, gradient, PorterDuff.Mode.MULTIPLY));
            }
            // The same for the left and right bands: the ramp runs along x, and the mask keeps
            // only rows between tt and tb.
            if (applyH) {
                int[] sideColors = new int[]{-16777216, -16777216, -1, -1, -16777216, -16777216};
                float[] sidePositions = new float[]{0.0f, tt, tt, tb, tb, 1.0f};
                LinearGradient sideGradient = new LinearGradient(0.0f, bounds.top, 0.0f, bounds.bottom, sideColors, sidePositions, Shader.TileMode.MIRROR);
                int[] newColors = new int[(colors.length * 2)];
                float[] newPositions = new float[(newColors.length)];
                for (int i = 0; i < colors.length; i++) {
                    int c = colors[(colors.length - i) - 1];
                    newColors[(newColors.length - i) - 1] = c;
                    newColors[i] = c;
                    newPositions[i] = positions[i] * tl;
                    newPositions[colors.length + i] = positions[i] * (1.0f - tr) + tr;
                }
                LinearGradient gradient = new LinearGradient(bounds.left, 0.0f, bounds.right, 0.0f, newColors, newPositions, Shader.TileMode.MIRROR);
                composite = composeShaders(composite, new ComposeShader(sideGradient, gradient, PorterDuff.Mode.MULTIPLY));
            }
            // A corner is drawn when the inner rectangle stops short of the bounds on both of its
            // sides. The sweep mask centered on the inner corner is white over one half of the
            // corner's quarter turn. That half takes a ramp along x and the other half a ramp
            // along y.
            int[] cornerColors = new int[]{-16777216, -16777216, -1, -1, -16777216, -16777216};
            if (right < bounds.right && bottom < bounds.bottom) {
                // fraction is the angle of the diagonal to the bounds corner as a share of a full
                // turn. A 20 by 20 corner gives 45 degrees, or 0.125, so the halves cover sweep 0
                // to 0.125 and 0.125 to 0.25, starting from the +x direction.
                float fraction = (float) Math.toDegrees(Math.atan((double) ((bounds.bottom - bottom) / (bounds.right - right)))) / 360.0f;
                float[] cornerPositions = new float[]{0.0f, 0.0f, 0.0f, fraction, fraction, 1.0f};
                SweepGradient sweepGradient = new SweepGradient(right, bottom, cornerColors, cornerPositions);
                LinearGradient linearGradient = new LinearGradient(right, 0.0f, bounds.right, 0.0f, colors, positions, Shader.TileMode.MIRROR);
                composite = composeShaders(composite, new ComposeShader(sweepGradient, linearGradient, PorterDuff.Mode.MULTIPLY));
                cornerPositions = new float[]{0.0f, fraction, fraction, 0.25f, 0.25f, 1.0f};
                sweepGradient = new SweepGradient(right, bottom, cornerColors, cornerPositions);
                linearGradient = new LinearGradient(0.0f, bottom, 0.0f, bounds.bottom, colors, positions, Shader.TileMode.MIRROR);
                composite = composeShaders(composite, new ComposeShader(sweepGradient, linearGradient, PorterDuff.Mode.MULTIPLY));
            }
            // Bottom-left corner: sweep 0.25 to 0.5, with fraction measured from the downward
            // direction.
            if (bottom < bounds.bottom && bounds.left < left) {
                float fraction = (float) Math.toDegrees(Math.atan((double) ((left - bounds.left) / (bounds.bottom - bottom)))) / 360.0f;
                float[] cornerPositions = new float[]{0.0f, 0.25f, 0.25f, 0.25f + fraction, 0.25f + fraction, 1.0f};
                SweepGradient sweepGradient = new SweepGradient(left, bottom, cornerColors, cornerPositions);
                LinearGradient linearGradient = new LinearGradient(0.0f, bottom, 0.0f, bounds.bottom, colors, positions, Shader.TileMode.MIRROR);
                composite = composeShaders(composite, new ComposeShader(sweepGradient, linearGradient, PorterDuff.Mode.MULTIPLY));
                cornerPositions = new float[]{0.0f, 0.25f + fraction, 0.25f + fraction, 0.5f, 0.5f, 1.0f};
                sweepGradient = new SweepGradient(left, bottom, cornerColors, cornerPositions);
                linearGradient = new LinearGradient(left, 0.0f, bounds.left, 0.0f, colors, positions, Shader.TileMode.MIRROR);
                composite = composeShaders(composite, new ComposeShader(sweepGradient, linearGradient, PorterDuff.Mode.MULTIPLY));
            }
            // Top-left corner: sweep 0.5 to 0.75, with fraction measured from the leftward
            // direction.
            if (bounds.left < left && bounds.top < top) {
                float fraction = (float) Math.toDegrees(Math.atan((double) ((top - bounds.top) / (left - bounds.left)))) / 360.0f;
                float[] cornerPositions = new float[]{0.0f, 0.5f, 0.5f, 0.5f + fraction, 0.5f + fraction, 1.0f};
                SweepGradient sweepGradient = new SweepGradient(left, top, cornerColors, cornerPositions);
                LinearGradient linearGradient = new LinearGradient(left, 0.0f, bounds.left, 0.0f, colors, positions, Shader.TileMode.MIRROR);
                composite = composeShaders(composite, new ComposeShader(sweepGradient, linearGradient, PorterDuff.Mode.MULTIPLY));
                cornerPositions = new float[]{0.0f, 0.5f + fraction, 0.5f + fraction, 0.75f, 0.75f, 1.0f};
                sweepGradient = new SweepGradient(left, top, cornerColors, cornerPositions);
                linearGradient = new LinearGradient(0.0f, top, 0.0f, bounds.top, colors, positions, Shader.TileMode.MIRROR);
                composite = composeShaders(composite, new ComposeShader(sweepGradient, linearGradient, PorterDuff.Mode.MULTIPLY));
            }
            // Top-right corner: sweep 0.75 to 1.0, with fraction measured from the upward
            // direction.
            if (right < bounds.right && bounds.top < top) {
                float fraction = (float) Math.toDegrees(Math.atan((double) ((bounds.right - right) / (top - bounds.top)))) / 360.0f;
                float[] cornerPositions = new float[]{0.0f, 0.75f, 0.75f, 0.75f + fraction, 0.75f + fraction, 1.0f};
                SweepGradient sweepGradient = new SweepGradient(right, top, cornerColors, cornerPositions);
                LinearGradient linearGradient = new LinearGradient(0.0f, top, 0.0f, bounds.top, colors, positions, Shader.TileMode.MIRROR);
                composite = composeShaders(composite, new ComposeShader(sweepGradient, linearGradient, PorterDuff.Mode.MULTIPLY));
                cornerPositions = new float[]{0.0f, 0.75f + fraction, 0.75f + fraction, 1.0f, 1.0f, 1.0f};
                sweepGradient = new SweepGradient(right, top, cornerColors, cornerPositions);
                linearGradient = new LinearGradient(right, 0.0f, bounds.right, 0.0f, colors, positions, Shader.TileMode.MIRROR);
                composite = composeShaders(composite, new ComposeShader(sweepGradient, linearGradient, PorterDuff.Mode.MULTIPLY));
            }
            // composite is null when no band or corner applies, and the paint then keeps the color
            // it had before this call.
            if (composite != null) {
                paint.setShader(composite);
            }
        } else {
            applyTransparent(paint);
        }
    }

    /**
     * Copies the sorted stops into parallel arrays. A PathGradient instance goes to the angle
     * renderer and a PathShadeGradient instance goes to the path renderer; the name PathGradient is
     * crossed with its method's name.
     */
    void applyGradientFill(Paint paint, Gradient gradient, ColorResolver colorResolver, float w, float h) {
        // Extract gradient stops
        GradientStop[] gradientStops = buildGradientStops(gradient.getColors(), gradient.getPositions(), colorResolver);
        // The sorted stops are split back into parallel arrays because the Android gradient
        // shaders take colors and positions separately.
        int[] colors = new int[gradientStops.length];
        float[] positions = new float[gradientStops.length];
        for(int i=0; i<gradientStops.length; ++i) {
            colors[i] = gradientStops[i].getColor();
            positions[i] = gradientStops[i].getPosition();
        }
        GradientBounds bounds = computeBounds(gradient,w,h);

        // Zero or negative bounds paint transparent before any shader is built, so the renderers
        // never divide by a zero width or height.
        if (bounds.width <= 0.0f || bounds.height <= 0.0f) {
            applyTransparent(paint);
        } else {
            if (PathGradient.class.isInstance(gradient)) {
                applyLinearGradient(paint, (PathGradient) gradient, colors, positions, w, h, bounds);
            } else if (PathShadeGradient.class.isInstance(gradient)) {
                applyPathGradient(paint, (PathShadeGradient) gradient, colors, positions, w, h, bounds);
            } else {
                applyTransparent(paint);
                Log.w("Lanrobex", "No implememt for " + gradient.getClass());
            }
        }
    }

    /**
     * Loads the pattern bitmap named by getPattern and repeats it on both axes. buildColorMatrix
     * recolors it so black pattern pixels become the foreground color and white ones the
     * background. The color filter is set only when the bitmap loads; a missing bitmap paints
     * transparent.
     */
    void applyBlipFill(Paint paint, PatternStyle patternStyle, ColorResolver colorResolver, FontProvider fontProvider) {
        BaseColor backgroundColor = patternStyle.getBackground();
        BaseColor foregroundColor = patternStyle.getForeground();
        ImageBlip blip = patternStyle.getPattern();
        float[] matrix = buildColorMatrix(foregroundColor.applyTransforms(colorResolver), backgroundColor
                .applyTransforms(colorResolver));
        Bitmap bitmap = PatternBitmapLoader.loadBitmap(blip.getFileName());
        if (bitmap != null) {
            ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            paint.setColorFilter(colorFilter);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            applyTransparent(paint);
        }
    }

    /**
     * setColor replaces all four channels, so the resolved color's alpha overrides the 255 set in
     * applyFillStyle.
     */
    void applySolidFill(Paint paint, TextureStyle textureStyle, ColorResolver colorResolver) {
        paint.setColor(textureStyle.getValue().applyTransforms(colorResolver));
    }

    /**
     * Classes are tested in order, so a style matching several branches takes the first. A
     * non-null style whose isNull is true fails the Guava precondition with
     * IllegalArgumentException. A style of none of the listed classes leaves the paint opaque
     * white.
     */
    public void applyFillStyle(Paint paint, FillStyle fillStyle, ColorResolver colorResolver, float width, float height, PPTContext context, FontProvider fontProvider) {
        // Resetting color, alpha, shader and filter keeps state from an earlier fill on the same
        // Paint out of this one.
        paint.setColor(Color.WHITE);
        paint.setAlpha(255);
        paint.setShader(null);
        paint.setColorFilter(null);
        if (fillStyle != null) {
            Preconditions.checkArgument(!fillStyle.isNull());
            if (AutomaticStyle.class.isInstance(fillStyle)) {
                applyTransparent(paint);
            } else if (TextureStyle.class.isInstance(fillStyle)) {
                applySolidFill(paint, (TextureStyle) fillStyle, colorResolver);
            } else if (Gradient.class.isInstance(fillStyle)) {
                applyGradientFill(paint, (Gradient) fillStyle, colorResolver, width, height);
            } else if (PatternStyle.class.isInstance(fillStyle)) {
                applyBlipFill(paint, (PatternStyle) fillStyle, colorResolver, fontProvider);
            } else if (LineStyle.class.isInstance(fillStyle)) {
                applyPictureFill(paint, (LineStyle) fillStyle, context, fontProvider, width, height);
            }
        } else {
            applyTransparent(paint);
        }
    }
}
