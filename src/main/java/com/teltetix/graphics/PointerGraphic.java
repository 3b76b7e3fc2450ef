/*
 * Draws a circle of fixed radius at a position the caller moves with setX and setY; x and y stay 0
 * until they are set. The parcel form is the inherited paint fields followed by x, y and radius.
 * The private constructor reads them back in that same order, and both sides must keep it.
 */
package com.teltetix.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A filled dot that follows a finger, shown instead of a stroke in pointer mode.
 */
public class PointerGraphic extends Graphic {
    private float x;
    private float y;
    private final float radius;

    public PointerGraphic(Paint paint, int radius) {
        super(paint);
        // Forces FILL on this object's own paint copy, made by the Graphic constructor, so the
        // caller's paint keeps its style and the circle is drawn solid.
        getPaint().setStyle(Paint.Style.FILL);
        this.radius = radius;
    }

    private PointerGraphic(Parcel in) {
        super(in);
        x = in.readFloat();
        y = in.readFloat();
        radius = in.readFloat();
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, getPaint());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(x);
        out.writeFloat(y);
        out.writeFloat(radius);
    }

    public static final Parcelable.Creator<PointerGraphic> CREATOR = new Parcelable.Creator<PointerGraphic>() {
        public PointerGraphic createFromParcel(Parcel in) {
            return new PointerGraphic(in);
        }

        public PointerGraphic[] newArray(int size) {
            return new PointerGraphic[size];
        }
    };
}
