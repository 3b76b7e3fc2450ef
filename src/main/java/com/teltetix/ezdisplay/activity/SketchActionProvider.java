/*
 * Supplies the Paint used for sketch strokes, driven by toolbar widgets. onCreateActionView and
 * createSketchAccessory each inflate a layout, and restoreState binds whichever of the tool
 * palette, width bar and opacity bar that layout contains, seeding them from the
 * "SketchActionProvider" preferences. getPaint reads the bound widgets on every call and
 * configures one of two reused Paint objects. saveSettings writes the widget values back under the
 * same keys. When both layouts are inflated, a widget field points to the last layout that
 * contained it, because fields are only replaced when the view is found.
 */
package com.teltetix.ezdisplay.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.view.DrawingTool;

public class SketchActionProvider extends ActionProvider implements DrawingTool {
    
    private final Context context;
    private RadioGroup toolPalette;
    private SeekBar widthBar;
    private SeekBar opacityBar;
    /**
     * The two Paint objects are mutated and returned on each getPaint call, so every caller shares
     * the same instance.
     */
    private Paint strokePaint = new Paint();
    private Paint eraserPaint = new Paint();
    private float density;
    SketchProviderListener listener;

    public SketchActionProvider(Context context) {
        super(context);
        this.context  = context;
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStyle(Paint.Style.STROKE);
        int transparent = 0x00000000;
        eraserPaint.setColor(transparent);
        // CLEAR mode wipes covered pixels to transparent instead of painting a color, which is
        // what makes this the eraser.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        density = context.getResources().getDisplayMetrics().density;        
    }
    
    private void restoreState(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(IdRes.toolPalette);
        SeekBar widthSeekBar = (SeekBar) view.findViewById(IdRes.widthBar);
        SeekBar opacitySeekBar = (SeekBar) view.findViewById(IdRes.opacityBar);
        ImageButton saveButton = (ImageButton) view.findViewById(IdRes.saveButton);
        
        // Defaults on first use are the red pen, width 10 and opacity 255.
        SharedPreferences sp = context.getSharedPreferences("SketchActionProvider", Context.MODE_PRIVATE);
        
        if (radioGroup != null) {
            radioGroup.check(sp.getInt("toolId", IdRes.redPen));
            toolPalette = radioGroup;
        }
        if (widthSeekBar != null) {
            widthSeekBar.setProgress(sp.getInt("width", 10));
            widthBar = widthSeekBar;
        }
        if (opacitySeekBar != null) {
            opacitySeekBar.setProgress(sp.getInt("opacity", 255));
            opacityBar = opacitySeekBar;
        }
        if (saveButton != null) {
            // The save button's listener holds this provider.
            saveButton.setOnClickListener(new SaveButtonClickListener(this));
        }
    }

    public View createSketchAccessory() {
        LayoutInflater layoutInflater =  LayoutInflater.from(context);
        View view = layoutInflater.inflate(LayoutRes.sketch_accessory, null);
        restoreState(view);
        
        return view;
    }
    
    public void setListener(SketchProviderListener lis) {
        listener = lis;
    }
    
    @Override
    public Paint getPaint() {
        Paint paint = null;
        // Requires a bound palette, since toolPalette is used without a null check; with no button
        // checked the id is -1, which falls through to the red default.
        int toolId = toolPalette.getCheckedRadioButtonId();
        if (toolId == IdRes.redPen) {
            strokePaint.setColor(Color.RED);
            paint = strokePaint;
        } else if (toolId == IdRes.greenPen) {
            strokePaint.setColor(Color.GREEN);
            paint = strokePaint;
        } else if (toolId == IdRes.bluePen) {
            strokePaint.setColor(Color.BLUE);
            paint = strokePaint;
        } else if (toolId == IdRes.blackPen) {
            strokePaint.setColor(Color.BLACK);
            paint = strokePaint;
        } else if (toolId == IdRes.whitePen) {
            strokePaint.setColor(Color.WHITE);
            paint = strokePaint;
        } else if (toolId == IdRes.eraser) {
            // The eraser keeps its transparent color, but the width and alpha below still apply to
            // it.
            paint = eraserPaint;
        } else {
            strokePaint.setColor(Color.RED);
            paint = strokePaint;
        }
        
        if (widthBar != null) {
            int width = widthBar.getProgress();
            // Width scales with screen density plus one pixel; progress 10 at density 2.0 gives 21
            // px, and progress 0 still gives 1 px.
            paint.setStrokeWidth(1.0f + width * density);
        }
        
        if (opacityBar != null) {
            int alpha = opacityBar.getProgress();
            paint.setAlpha(alpha);
        }
        
        return paint;
    }
    
    /**
     * Only widgets that are bound get written, so keys for missing widgets keep their stored
     * values.
     */
    public void saveSettings() {
        SharedPreferences settings = context.getSharedPreferences("SketchActionProvider", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int progress;
        if (widthBar != null) {
            progress = widthBar.getProgress();
            editor.putInt("width", progress);
        }
        
        if (opacityBar != null) {
            progress = opacityBar.getProgress();
            editor.putInt("opacity", progress);
        }

        if (toolPalette != null) {
            int toolId = toolPalette.getCheckedRadioButtonId();
            editor.putInt("toolId", toolId);
        }
        
        // commit writes synchronously and returns whether the write succeeded, which is ignored
        // here.
        editor.commit();
    }

    @Override
    public boolean isPointerMode() {
        return false;
    }
    
    @Override
    public View onCreateActionView() {
        LayoutInflater layoutInflater =  LayoutInflater.from(context);
        View view = layoutInflater.inflate(LayoutRes.sketch_toolbox, null);
        restoreState(view);

        return view;
    }
}
