// Stand-in for the MuPDF page view (outside code that can't be had): one page of a MuPDFCore shown
// as a picture, a quick low-resolution rendering first and a sharp one while the page is settled.
package com.artifex.mupdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

public class PageView extends ImageView {
    private final MuPDFCore core;
    private int page = -1;
    private Bitmap entire;
    private Bitmap hq;

    public PageView(Context context, MuPDFCore core) {
        super(context);
        this.core = core;
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setPage(int page) {
        releaseResources();
        this.page = page;
        entire = render(targetWidth() / 4);
        setImageBitmap(entire);
    }

    public void addHq() {
        if (hq == null && page >= 0) {
            hq = render((int) (targetWidth() * getScaleX()));
        }
        if (hq != null) {
            setImageBitmap(hq);
        }
    }

    public void removeHq() {
        if (hq != null) {
            setImageBitmap(entire);
            hq.recycle();
            hq = null;
        }
    }

    public void releaseResources() {
        setImageBitmap(null);
        if (hq != null) {
            hq.recycle();
            hq = null;
        }
        if (entire != null) {
            entire.recycle();
            entire = null;
        }
    }

    private int targetWidth() {
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(w, 4);
    }

    private Bitmap render(int width) {
        try {
            return core.drawPage(page, width);
        } catch (IOException e) {
            Log.e("PageView", "page " + page, e);
            return null;
        }
    }
}
