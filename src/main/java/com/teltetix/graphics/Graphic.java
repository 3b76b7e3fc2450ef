package com.teltetix.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One drawn shape of a sketch, with its own copy of the paint it was started with. Parcelable so
 * a SketchView can keep its shapes across a state save.
 */
public abstract class Graphic implements Parcelable {
    private final Paint paint;

    protected Graphic(Paint paint) {
        // Copied so later changes to the caller's paint, such as a new colour, leave this shape as
        // it was drawn.
        this.paint = new Paint(paint);
    }

    /**
     * Reads in the order writeToParcel writes. Only colour, stroke width, style, cap and whether
     * an xfermode was set come back. Any xfermode returns as CLEAR, and anti-aliasing is always
     * on.
     */
    protected Graphic(Parcel in) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(in.readInt());
        paint.setStrokeWidth(in.readFloat());
        paint.setStyle(Paint.Style.values()[in.readInt()]);
        paint.setStrokeCap(Paint.Cap.values()[in.readInt()]);
        if (in.readInt() != 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    public abstract void draw(Canvas canvas);

    public Paint getPaint() {
        return paint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(paint.getColor());
        out.writeFloat(paint.getStrokeWidth());
        out.writeInt(paint.getStyle().ordinal());
        out.writeInt(paint.getStrokeCap().ordinal());
        // Any xfermode is written as 1, so it restores as CLEAR.
        out.writeInt(paint.getXfermode() != null ? 1 : 0);
    }
}
