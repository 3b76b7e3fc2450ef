/*
 * Keeps a free-hand stroke in two forms: an android Path that draw renders with the inherited
 * paint copy, and a flat x,y float array that lets the stroke be parcelled. writeToParcel saves
 * the paint fields and then the live points. The parcel constructor replays those points through
 * moveTo and addPoint, so the restored Path is built the same way as the original.
 */
package com.teltetix.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A free-hand stroke: the points a finger passed through, joined by straight segments.
 */
public class PathGraphic extends Graphic {
    private final Path path = new Path();
    /**
     * Pairs of x then y; only the first count entries are live, and the rest is spare capacity.
     */
    private float[] points = new float[32];
    private int count;

    public PathGraphic(float x, float y, Paint paint) {
        super(paint);
        path.moveTo(x, y);
        store(x, y);
    }

    private PathGraphic(Parcel in) {
        super(in);
        float[] p = in.createFloatArray();
        path.moveTo(p[0], p[1]);
        store(p[0], p[1]);
        for (int i = 2; i < p.length; i += 2) {
            addPoint(p[i], p[i + 1]);
        }
    }

    private void store(float x, float y) {
        // Doubles the capacity when the next pair would not fit: with 32 slots and count 32, the
        // 17th point grows the array to 64 and copies the 32 live floats.
        if (count + 2 > points.length) {
            float[] grown = new float[points.length * 2];
            System.arraycopy(points, 0, grown, 0, count);
            points = grown;
        }
        points[count++] = x;
        points[count++] = y;
    }

    public void addPoint(float x, float y) {
        path.lineTo(x, y);
        store(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, getPaint());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        float[] p = new float[count];
        System.arraycopy(points, 0, p, 0, count);
        out.writeFloatArray(p);
    }

    public static final Parcelable.Creator<PathGraphic> CREATOR = new Parcelable.Creator<PathGraphic>() {
        public PathGraphic createFromParcel(Parcel in) {
            return new PathGraphic(in);
        }

        public PathGraphic[] newArray(int size) {
            return new PathGraphic[size];
        }
    };
}
