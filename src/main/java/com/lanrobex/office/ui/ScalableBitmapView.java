/*
 * Draws a bitmap page scaled by a zoom factor that includes the screen density, centered on each
 * axis where it is smaller than the view, and reports the scrollable extents to its scroll-view
 * base class. Subclasses give the page size in bitmap pixels and supply the bitmap.
 * updateZoomLevels, run on every size change, rebuilds a sorted table of preset scales and
 * reapplies the current zoom mode. zoomIn and zoomOut step through that table using a binary
 * search, and setZoom switches to a custom scale.
 */
package com.lanrobex.office.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Arrays;

public abstract class ScalableBitmapView extends AbstractScrollView
{
  private int padding;
  protected Bitmap bitmap;
  public static final int ZOOM_25 = 0;
  public static final int ZOOM_50 = 1;
  public static final int ZOOM_75 = 2;
  public static final int ZOOM_100 = 3;
  public static final int ZOOM_FIT_WIDTH = 4;
  public static final int ZOOM_FIT_PAGE = 5;
  public static final int ZOOM_REGION = 6;
  public static final int ZOOM_200 = 7;
  public static final int ZOOM_CUSTOM = 8;
  public static final int[] EMPTY_INT_ARRAY = new int[0];
  protected int zoomMode;
  /**
   * Screen pixels per bitmap pixel, density included; 0 until the first updateZoomLevels.
   */
  protected float scale;
  /**
   * The first levelCount entries are preset scales sorted ascending; the rest hold 100000, so the
   * whole array stays sorted for binarySearch.
   */
  private float[] zoomLevels;
  private int levelCount = 0;

  /**
   * Bitmap-pixel bounds of the region shown in ZOOM_REGION; -1 when unset.
   */
  protected int regionTop = -1;
  protected int regionLeft = -1;
  protected int regionBottom = -1;
  protected int regionRight = -1;
  protected float density;

  public ScalableBitmapView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.padding = 3;
    this.zoomMode = ZOOM_100;

    this.scale = 0.0F;
    this.zoomLevels = new float[10];

    WindowManager wm = (WindowManager)context.getSystemService("window");
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    this.density = metrics.density;
    setDrawingCacheEnabled(false);
  }

  // Index of the largest zoom level not above the current scale.
  private int findZoomIndex()
  {
    // Searching for scale plus 0.01 lets a scale slightly off a level still land on it. With
    // levels 0.5, 1.0, 1.2, 1.5, 2.0, 2.4 and scale 1.5, the key 1.51 is missing with insertion
    // point 4, binarySearch returns -5 and the index becomes 3. A scale below every level yields
    // -1.
    int index = Arrays.binarySearch(this.zoomLevels, this.scale + 0.01F);
    if (index < 0)
      index = -index - 2;
    return index;
  }

  /**
   * Horizontal scroll range: the scaled page width beyond the view width, or 0 when it fits or in
   * region zoom.
   */
  @Override
  public int getContentWidth()
  {
    if ((this.bitmap == null) || (isRegionZoom())) {
      return 0;
    }
    int size = getPageWidth();
    size = toScreenPixels(size);
    size -= getWidth();
    if (size < 0) {
      return 0;
    }
    return size;
  }

  protected int toScreenPixels(int bitmapPixels)
  {
    return (int)(bitmapPixels * this.scale);
  }

  protected synchronized void setBitmap(Bitmap b)
  {
    if (this.bitmap != b) {
      this.bitmap = b;
    }
  }

  /**
   * In region zoom the range covers the region's scaled height plus padding above and below.
   */
  @Override
  public int getContentHeight()
  {
    if (this.bitmap == null) {
      return 0;
    }
    int size;
    if (isRegionZoom()) {
      size = this.regionBottom - this.regionTop;
      size = toScreenPixels(size);
      size -= getHeight();
      size += this.padding * 2;
    } else {
      size = getPageHeight();
      size = toScreenPixels(size);
      size -= getHeight();
    }
    if (size < 0) {
      return 0;
    }
    return size;
  }

  protected int toBitmapPixels(int screenPixels)
  {
    return (int)(screenPixels / this.scale);
  }

  /**
   * newZoom is relative to density, so 1.0 means one bitmap pixel per density-independent pixel;
   * changes under 0.0001 are ignored.
   */
  public void setZoom(float newZoom)
  {
    if (Math.abs(this.scale - this.density * newZoom) > 0.0001D) {
      this.scale = (this.density * newZoom);
      this.zoomMode = ZOOM_CUSTOM;
      invalidate();
    }
  }

  protected abstract int getPageWidth();

  protected abstract int getPageHeight();

  /**
   * Once the bitmap is recycled, onDraw draws nothing until a new bitmap is set.
   */
  public synchronized void handleRelease()
  {
    if (this.bitmap != null) {
      this.bitmap.recycle();
      this.bitmap = null;
      System.gc();
      System.runFinalization();
      System.gc();
    }
  }

  public void updateZoomLevels()
  {
    // With a width of 606 and getPageWidth() of 300, the fit-width scale is (606 - 6) / 300 =
    // 2.0.
    float fitWidthScale = ((float) getWidth() - this.padding * 2) / getPageWidth();
    float fitPageScale = ((float) getHeight() - this.padding * 2) / getPageHeight();
    this.zoomLevels[0] = (0.25F * this.density); this.zoomLevels[1] = (0.5F * this.density); this.zoomLevels[2] = (0.75F * this.density);
    this.zoomLevels[3] = (this.density); this.zoomLevels[4] = fitWidthScale;
    this.zoomLevels[5] = Math.min(fitWidthScale, fitPageScale);
    // When fit width and fit page nearly match, levelCount 5 leaves the fit-page entry out of the
    // sort, and the loop below overwrites it.
    if (Math.abs(this.zoomLevels[4] - this.zoomLevels[5]) >= 0.01)
      this.levelCount = 6;
    else {
      this.levelCount = 5;
    }
    switch (this.zoomMode) {
    case ZOOM_25:
      this.scale = this.zoomLevels[0];
      break;
    case ZOOM_50:
      this.scale = this.zoomLevels[1];
      break;
    case ZOOM_75:
      this.scale = this.zoomLevels[2];
      break;
    case ZOOM_100:
      this.scale = this.zoomLevels[3];
      break;
    case ZOOM_FIT_WIDTH:
      this.scale = this.zoomLevels[4];
      break;
    case ZOOM_FIT_PAGE:
      this.scale = this.zoomLevels[5];
      break;
    // Fits the region's width into the view width minus padding, and falls back to fit page when
    // no valid region is set.
    case ZOOM_REGION:
      if (isRegionZoom())
        this.scale = ((float) (getWidth() - this.padding * 2) / (this.regionRight - this.regionLeft));
      else {
        this.scale = this.zoomLevels[5];
      }
      break;
    // 200% is not in the table; it falls through to the custom case, which keeps the current
    // scale.
    case ZOOM_200:
      this.scale = (2.0F * this.density);
    case ZOOM_CUSTOM:
    }

    Arrays.sort(this.zoomLevels, 0, this.levelCount);
    for (int i = this.levelCount; i < this.zoomLevels.length; i++) {
      this.zoomLevels[i] = 100000.0F;
    }

    clampScroll();
    postInvalidate();
  }

  public boolean isRegionZoom() {
    return (this.zoomMode == ZOOM_REGION) && (this.regionLeft != -1) && (this.regionLeft < this.regionRight) && (this.regionTop < this.regionBottom);
  }

  public boolean canZoomIn()
  {
    int index = findZoomIndex();
    return (index < this.levelCount - 1) || ((index == this.levelCount - 1) && (this.zoomLevels[index] - this.scale > 0.0001D));
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if (this.bitmap == null) {
      return;
    }

    // A page narrower or shorter than the view is centered on that axis instead of scrolled.
    int left = -this.scrollX;
    int top = -this.scrollY;
    int w = getPageWidth();
    int h = getPageHeight();
    h = toScreenPixels(h);
    w = toScreenPixels(w);
    if (w < getWidth()) {
      left = getWidth() - w >> 1;
    }
    if (h < getHeight()) {
      top = getHeight() - h >> 1;
    }

    // Region zoom puts the region's top-left corner at the padding while still following the
    // vertical scroll.
    if (isRegionZoom()) {
      left = this.padding - toScreenPixels(this.regionLeft);
      top = this.padding - toScreenPixels(this.regionTop) - this.scrollY;
    }

    Paint paint = new Paint();
    paint.setColor(-16777216);
    canvas.drawRect(0.0F, 0.0F, getWidth(), getHeight(), paint);
    paint.setColor(-1);
    canvas.drawRect(left, top, left + w, top + h, paint);

    // Scaling first and then translating places bitmap pixel (x, y) at (x * scale + left, y *
    // scale + top).
    Matrix matrix = new Matrix();
    matrix.setScale(this.scale, this.scale);
    matrix.postTranslate(left, top);
    canvas.drawBitmap(this.bitmap, matrix, null);
  }

  /**
   * The fit scales depend on the view size, so the table is rebuilt on every resize.
   */
  @Override
  protected void onSizeChanged(int w, int h, int ow, int oh)
  {
    super.onSizeChanged(w, h, ow, oh);
    updateZoomLevels();
  }

  public boolean canZoomOut()
  {
    int index = findZoomIndex();
    return (index > 0) || ((index == 0) && (Math.abs(this.scale - this.zoomLevels[0]) > 0.0001D));
  }

  /**
   * Steps to the next level above the current one and stays put at the top; the level is divided
   * by density because setZoom multiplies it back.
   */
  public void zoomIn()
  {
    int index = findZoomIndex();
    if (index < this.levelCount - 1)
      index++;
    setZoom(this.zoomLevels[index] / this.density);
  }

  public void zoomOut()
  {
    int index = findZoomIndex();
    if (index > 0)
      index--;
    setZoom(this.zoomLevels[index] / this.density);
  }

  protected float getZoom()
  {
    return this.scale;
  }
}
