/*
 * Base for OpenGL ES shapes. Each shape obtains its own LifecycleMonitor, which prepare marks,
 * release stops and finalization finishes before releasing. Subclasses get helpers that wrap
 * arrays in NIO buffers, plus two helpers that set the GL color from a fill or line style. The
 * helpers resolve the color through the font scheme and color resolver, with an optional override
 * color. draw and drawOverlay do nothing unless overridden.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.office.monitor.LifecycleMonitor;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.StyleColorOverride;
import com.lanrobex.office.powerpoint.run.style.ColorSpec;
import com.lanrobex.office.powerpoint.run.style.StyleRef;
import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;
import com.lanrobex.office.powerpoint.view.opengl.BufferUtils;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base class for shapes with OpenGL ES capability.
 */
public abstract class GlShape implements GlDrawable {
    private LifecycleMonitor glHelper;
    private CaptionLayout context;

    public GlShape(CaptionLayout context) {
        super();
        this.context = context;
        // A monitor is obtained per shape instance; subclasses reach it only through prepare,
        // release and finalize.
        this.glHelper = LifecycleMonitor.obtain();
    }

    protected FloatBuffer toFloatBuffer(float[] array) {
        return BufferUtils.toFloatBuffer(array);
    }

    protected IntBuffer toIntBuffer(int[] array) {
        return BufferUtils.toIntBuffer(array);
    }

    protected ShortBuffer toShortBuffer(short[] array) {
        return BufferUtils.toShortBuffer(array);
    }

    @Override
    public void release() {
        this.glHelper.stop();
    }

    @Override
    public void drawOverlay(Canvas canvas) {
    	
    }

    @Override
    public void prepare(GL10 gl) {
        // Subclasses call this before preparing their own parts.
        this.glHelper.mark("onDestroy");
    }

    /**
     * Resolves the fill through the font scheme, and wraps the resolver when the reference carries
     * an override color. A texture style sets its resolved RGB with alpha forced to 1, so
     * 0xFF804020 gives (0.502, 0.251, 0.125, 1). Any other fill sets opaque red.
     */
    protected void applyFillColor(GL10 gl, StyleRef refSpec, CaptionLayout context) {
        FillStyle props = refSpec.resolve(context.getFontScheme());
        BaseColor overrideColor = refSpec.getFormat();
        ColorResolver colorResolver = context.getColorResolver();
        if (overrideColor != null)
            colorResolver = new StyleColorOverride(colorResolver, overrideColor);

        if (TextureStyle.class.isInstance(props)) {
            int color = ((TextureStyle) props).getValue().applyTransforms(colorResolver);
            gl.glColor4f(Color.red(color) / 255F, Color.green(color) / 255F, Color.blue(color) / 255F, 1);
        } else {
            gl.glColor4f(1, 0, 0, 1);
        }
    }

    /**
     * Sets the line width from the font provider, indexed by the properties' alignment. A texture
     * outline keeps its own alpha; any other outline gives opaque mid-gray.
     */
    protected void applyLineColor(GL10 gl, ColorSpec colorSpec, CaptionLayout context) {
        ShapeProperties props = colorSpec.getShapeProperties(context.getFontScheme());
        BaseColor overrideColor = colorSpec.getFormat();
        ColorResolver colorResolver = context.getColorResolver();
        if (overrideColor != null)
            colorResolver = new StyleColorOverride(colorResolver, overrideColor);

        gl.glLineWidth(context.getFontProvider().getWidthAtIndex(props.getAlignment()));
        FillStyle outline = props.getOutline();
        if (TextureStyle.class.isInstance(outline)) {
            int color = ((TextureStyle) outline).getValue().applyTransforms(colorResolver);
            gl.glColor4f(Color.red(color) / 255F, Color.green(color) / 255F, Color.blue(color) / 255F, Color.alpha(color) / 255F);
        } else {
            gl.glColor4f(0.5F, 0.5F, 0.5F, 1);
        }
    }

    @Override
    public void draw(GL10 gl) {
    	
    }

	/**
	 * Release is virtual, so a subclass's own release also runs here; the finally block makes sure
	 * the superclass finalizer runs even if release throws.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (glHelper != null)
				glHelper.finish();
			release();
		} finally {
			super.finalize();
		}
	}
}
