/*
 * Displays a word-processing document by hosting a WordView layout engine, drawing it in onDraw
 * and sending all View scroll calls to it, so the FrameLayout's own scroll position stays unused.
 * Touches go first to a tap-based selection handler; anything it does not consume becomes drag
 * scrolling or a Scroller-driven fling, which computeScroll feeds back into the layout. A hidden
 * child page view renders single pages scaled to fit a box and supplies page sizes. Taps are
 * turned into text positions through the handler's down coordinates, and note, comment and field
 * data found there are reported to listeners set through the setters. initLayout builds the
 * layout, selection records, scroller and handler, and runs again on resetLayout and destroy,
 * replacing all of them.
 */
package com.lanrobex.sdk.word.demo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.lanrobex.office.license.LicenseChecker;
import com.lanrobex.sdk.word.demo.api.DocumentStatistics;
import com.lanrobex.sdk.word.demo.api.DocumentView;
import com.lanrobex.sdk.word.demo.api.DocumentViewController;
import com.lanrobex.sdk.word.demo.api.event.CommentListener;
import com.lanrobex.sdk.word.demo.api.event.HyperlinkListener;
import com.lanrobex.sdk.word.demo.api.event.NoteListener;
import com.lanrobex.sdk.word.demo.util.Analytics;
import com.lanrobex.sdk.word.demo.util.ImageResources;
import com.lanrobex.sdk.word.demo.office.word.GestureHandler;
import com.lanrobex.sdk.word.demo.office.word.ImageLoader;
import com.lanrobex.sdk.word.demo.office.word.TapHandler;
import com.lanrobex.sdk.word.demo.office.word.field.FieldCodeParser;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.fonts.RunInfo;
import com.lanrobex.sdk.word.demo.office.word.fonts.SpanList;
import com.lanrobex.sdk.word.demo.office.word.properties.Attribute;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.layout2.ViewHost;
import com.lanrobex.sdk.word.demo.office.word.layout2.WordView;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.layout3.LayoutCursor;
import com.lanrobex.sdk.word.demo.office.word.layout3.SelectionInfo;
import com.lanrobex.sdk.word.demo.office.word.table.PageBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts both as the public document view and as the host that the layout engine calls back into for
 * time, redraws, relayouts and UI-thread posting.
 */
public class OliveWordView extends FrameLayout implements DocumentView, ViewHost {

    private static final String UNKNOWN_AUTHOR = "Unknown";
    private static final String COMMENT_FORMAT = "Comment %1$d by %2$s";
    private NoteListener noteListener;
    private HyperlinkListener hyperlinkListener;
    private CommentListener commentListener;

    /**
     * Replaced wholesale by initLayout, so callers must not keep a reference across resetLayout or
     * destroy.
     */
    public WordView layout;
    private float lastTouchX;
    private float lastTouchY;
    private Scroller scroller;
    /**
     * When true, scrollToCursor uses the stored topPosition and bottomPosition instead of asking
     * the layout's cursor state.
     */
    boolean useBounds;
    /**
     * Scratch record that scrollToCursor refills on every call, so its contents are only
     * meaningful right after a fill.
     */
    SelectionInfo cursorPosition;
    private final ImageLoader imageLoader;
    private VelocityTracker velocityTracker;
    private GestureHandler selection;
    SelectionInfo topPosition;
    SelectionInfo bottomPosition;
    private Drawable endHandle;
    private Drawable startHandle;
    private final DocumentViewController viewController;

    private final OlivePageView pageView;
    Activity activity;

    /**
     * Creates the hidden page view, records analytics, reads the license flag and builds the
     * controller before initLayout, because initLayout reads both licensed and activity.
     */
    public OliveWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this flag is needed for layout.draw to run at all.
        setWillNotDraw(false);

        pageView = new OlivePageView(context);
        pageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Kept GONE: it is only used as a page source and renderer for drawPageFit and
        // getPageAspectRatio, never shown directly.
        pageView.setVisibility(View.GONE);
        addView(pageView);

        // Runs on every construction, so each new view records one open event.
        Analytics.register(context, "Example Tech Co., Ltd. SampleApp");
        Analytics.trackEvent(context, "Olive-Word", "click", "open word file", 1L);

        licensed = LicenseChecker.isLicensed(context.getPackageName());

        if (context != null) {
            if (context instanceof Activity) {
                // Stays null when the view is created from a non-Activity context, and that null
                // is passed on to every ShapeCanvas built later.
                activity = (Activity) context;
            }
        }
        viewController = new OliveWordViewController(this);
        // The display density is read from the given context's resources, so any context works
        // here.
        imageLoader = new ImageLoader(BitmapFactory.decodeByteArray(ImageResources.bitmapData, 0,
                ImageResources.bitmapData.length), context.getResources().getDisplayMetrics().ydpi);

        setDrawingCacheEnabled(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.WHITE);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(true);

        initLayout();
    }

    /**
     * The viewport is set from the current size, which is 0x0 before the first layout pass;
     * onSizeChanged later sets the real size.
     */
    private void initLayout() {
        layout = new WordView(this, new ShapeCanvas(activity, imageLoader));
        layout.setViewport(0, 0, getWidth(), getHeight());
        layout.setLicensed(licensed);
        layout.requestRedraw();

        topPosition = new SelectionInfo();
        bottomPosition = new SelectionInfo();
        cursorPosition = new SelectionInfo();
        scroller = new Scroller(getContext());
        selection = new TapHandler(this);
    }

    /**
     * Takes a 1-based page number; for example a 600x800 page gives 600/800 = 0.75.
     */
    protected float getPageAspectRatio(int num) {
        PageBuilder pageToDraw = pageView.getPage(num - 1);
        return (1f * pageToDraw.pageSize.width) / pageToDraw.pageSize.height;
    }

    protected int getCellOffset(SelectionInfo pos) {
        return layout.getCellOffset(pos);
    }

    @Override
    public long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Only the value passed to setZoom has an effect; the result of getZoom is discarded.
     */
    protected void applyZoom(float zoom) {
        layout.getZoom();
        layout.setZoom(zoom);
    }

    /**
     * Fling bounds come from the layout's scroll limits, so the animation cannot run past the
     * content edges.
     */
    protected void flingScroll(int vx, int vy) {
        scroller.fling(layout.getScrollX(), layout.getScrollY(), vx, vy,
                layout.getMinScrollX(), layout.getMaxScrollX(),
                layout.getMinScrollY(), layout.getMaxScrollY());
    }

    protected void startScrollAnimation(int x, int y, int dx, int dy,
                                                 int duration) {
        scroller.startScroll(x, y, dx, dy, duration);
    }

    /**
     * Scales the 1-based page uniformly to fit inside width x height and centres it along the
     * spare axis. A 600x800 page in a 1000x1000 box has ratio 0.75 < 1, so it fits the height:
     * scale = 1000/800 = 1.25, and offX = (1000 - 750)/2 = 125.
     */
    protected void drawPageFit(Canvas canvas, int pageNum, int width, int height) {
        float offX = 0f;
        float offY = 0f;
        float scale;
        pageView.drawContext.setCanvas(canvas);

        final PageBuilder pageToDraw = pageView.getPage(pageNum - 1);

        if ((pageToDraw.pageSize.width * 1f) / pageToDraw.pageSize.height < (width * 1f) / height) {
            // Fit the height
            scale = (float) height / pageToDraw.pageSize.height;
            offX = (width - pageToDraw.pageSize.width * scale) / 2;
        } else {
            // Fit the width
            scale = (float) width / pageToDraw.pageSize.width;
            offY = (height - pageToDraw.pageSize.height * scale) / 2;
        }
        // The saved state is restored after drawing so the translate and scale do not leak into
        // the caller's later drawing.
        final int saveCount = canvas.save();
        canvas.translate(offX, offY);
        canvas.scale(scale, scale);
        pageToDraw.draw(canvas, pageView.renderer, true);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Set the comment listener, which we'll call with the comment titles and
     * texts when a comment is tapped.
     */
    protected void setCommentListener(CommentListener listener) {
        commentListener = listener;
    }

    /**
     * Set the hyperlink listener, which we'll call with the hyperlink URL when
     * a hyperlink is clicked.
     */
    protected void setHyperlinkListener(HyperlinkListener listener) {
        hyperlinkListener = listener;
    }

    /**
     * Set the note listener, which we'll call with the note text when a note
     * marker is clicked.
     */
    protected void setNoteListener(NoteListener listener) {
        noteListener = listener;
    }

    /**
     * Read once in the constructor and passed to every layout that initLayout builds.
     */
    public final boolean licensed;

    /**
     * Only the document argument is used; the layout model argument is ignored.
     */
    protected void applyPropertySet(LayoutModel propertySets, WordDocument docProperties) {
        layout.setDocument(docProperties);
    }


    /**
     * With a null position the cursor page from the layout is used as the text position, and
     * nothing happens if it is -1. Property key 125 is checked first and key 124 only when 125 is
     * absent, giving kind 1, 2 or 0. The result array is keyed by that kind and stays empty when
     * neither key is set, yet the listener is still called with it.
     */
    public void showNote(LayoutCursor pos) {
        WordView view = layout;
        int cursor;
        if (pos != null) {
            cursor = pos.textPos;
        } else {
            cursor = view.getCursorPage();
            if (cursor == -1)
                return;
        }
        LayoutModel textModel = view.getTextModel();
        WordDocument docProps = textModel.getProperties();
        final StyleProperties spanProps = textModel.getRangeAt(cursor, PropertyKind.spanProperties);

        // Get the note properties.
        final int eid = spanProps.getInt(125, -1);
        final int fid = eid == -1 ? spanProps.getInt(124, -1) : -1;
        final int kind = eid != -1 ? 1 : fid != -1 ? 2 : 0;
        final int id = kind == 1 ? eid : fid;
        // kind == 1 means endnote, otherwise footnote.

        // Get the note text and pass it to the listener.
        SparseArray<String> result = new SparseArray<String>();
        if (kind != 0) {
            // Kind 1 takes its text from the temp log and kind 2 from the buffer log, each looked
            // up by the same id.
            final SpanList spanList = kind == 1 ? docProps.getTempLog() : docProps.getBufferLog();
            result.append(kind, spanList.getSpanView(id).textBetween(0, spanList.getSpanView(id).size()).toString());
        }
        if (noteListener != null) {
            noteListener.onNoteClick(result);
        }
    }

    /**
     * The link must be non-empty, because its first character is read before anything else. A
     * leading '#' is removed and the rest is searched as text; other links go to the hyperlink
     * listener only if one is set.
     */
    public void onLinkClicked(CharSequence link) {
        if (link.charAt(0) == '#') {
            // This is a bookmark link
            layout.findText(link.subSequence(1, link.length()).toString());
        } else if (hyperlinkListener != null) {
            hyperlinkListener.onHyperlinkClick(link.toString());
        }
    }

    @Override
    public void postToUiThread(Runnable runnable) {
        // Queues the runnable on this view's UI message queue, so the host can be called from
        // background threads.
        post(runnable);
    }

    public void findText(String text) {
        layout.findText(text);
    }

    protected void setSelectionActive(boolean active) {
        selection.setEnabled(active);
    }

    protected boolean searchFrom(String text, int offset, boolean forward) {
        return layout.search(text, offset, forward);
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void scrollToCursor() {
        // Does nothing until a text model is loaded, or while the cursor state reports it is
        // unlinked.
        if (layout.hasTextModel()) {
            int topPos, bottomPos;
            if (useBounds == false) {
                if (layout.getCursorState().isUnlinked()) {
                    return;
                }

                layout.getCursorState().fillEndInfo(cursorPosition);
                topPos = cursorPosition.endOffset;

                layout.getCursorState().fillStartInfo(cursorPosition);
                bottomPos = cursorPosition.endOffset;
            } else {
                // Use the stored bounds, leaving room for the selection handle.
                topPos = topPosition.endOffset;
                // Adding the handle height keeps the handle below the bottom bound on screen.
                // getHandleHeight is 0 while no handle drawables are set; set ones must have the
                // same height, or it throws.
                bottomPos = bottomPosition.endOffset + getHandleHeight();
            }

            // Worked example with scrollY 100 and height 500: for bottom 700 and top 650,
            // holeBottomPos = 700 - 100 - 500 = 100 > 0, so 100 is passed to setScrollOffset. For
            // bottom 550 and top 90, holeBottomPos = -50 and the range 460 fits, so holeTopPos =
            // 90 - 100 = -10 is passed instead.
            if (!layout.getCursorState().isDescending()) {
                // Bring the bottom line into view; if it already is and the range
                // fits on screen, make sure the top line is visible too.
                int holeBottomPos = bottomPos
                        - layout.getScrollY()
                        - getHeight();
                if (holeBottomPos <= 0
                        && bottomPos - topPos <= getHeight()) {
                    int holeTopPos = topPos - layout.getScrollY();
                    if (holeTopPos < 0) {
                        layout.setScrollOffset(0, holeTopPos);
                    }
                } else {
                    layout.setScrollOffset(0, holeBottomPos);
                }

            } else {
                // Bring the top line into view; if it already is and the range
                // fits on screen, make sure the bottom line is visible too.
                int holeTopPos = topPos - layout.getScrollY();
                if (holeTopPos >= 0
                        && bottomPos - topPos <= getHeight()) {
                    int holeBottomPos = bottomPos
                            - layout.getScrollY()
                            - getHeight();
                    if (holeBottomPos > 0) {
                        layout.setScrollOffset(0, holeBottomPos);
                    }
                } else {
                    layout.setScrollOffset(0, holeTopPos);
                }
            }
        }
    }

    @Override
    public void update() {
        // postInvalidate is used rather than invalidate so update works when called off the UI
        // thread.
        postInvalidate();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return layout.getScrollX();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // Range is the scrollable extent plus one viewport width, so the scrollbar thumb shows the
        // visible fraction of the whole content.
        return layout.getMaxScrollX() - layout.getMinScrollX() + getWidth();
    }

    /**
     * Called during drawing while a fling or scroll animation runs; each step goes through
     * scrollTo and so into the layout.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return layout.getScrollY();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return layout.getMaxScrollY() - layout.getMinScrollY() + getHeight();
    }

    @Override
    public void postRequestLayout() {
        // Posting lets layout threads ask for a relayout, since requestLayout has to run on the UI
        // thread.
        post(new Runnable() {
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    public void destroy() {
        // Loading is stopped before initLayout builds a fresh layout, discarding the old document,
        // cursor records and scroller.
        viewController.stopLoading();
        resetLayout();
    }

    /**
     * The tap position is taken from the selection handler's last down point. Every run from there
     * to the end of the model that carries key 1300 adds a title and text pair, read while holding
     * the model's snapshot lock. Titles are 1-based: comment id 0 with author key 1400 set to X
     * gives "Comment 1 by X". A missing property set or author falls back to "Unknown".
     */
    public void showComments() {
        WordView pane = layout;
        int cursor = selection != null ? pane.hitTest(selection.downX, selection.downY).textPos : -1;

        if (cursor != -1) {
            final List<Object> spans = new ArrayList<Object>();
            final List<String> titles = new ArrayList<String>();

            LayoutModel textModel = pane.getTextModel();
            SpanList spanList = textModel.getProperties().getRedoLog();
            Object lock = textModel.snapshot();
            final List<String[]> list = new ArrayList<String[]>();
            synchronized (lock) {
                final RunInfo iter = textModel.iteratorAt(cursor);
                while (iter.hasNext()) {
                    StyleProperties pp = (StyleProperties) iter.next();
                    int comId = pp.getInt(1300, -1);
                    if (comId != -1) {
                        String[] entry = new String[2];
                        spans.add(spanList.getSpanView(comId));
                        StyleProperties prop = spanList.getSpanProperty(comId);
                        String auth = prop != null ? prop.getString(1400, UNKNOWN_AUTHOR)
                                : UNKNOWN_AUTHOR;
                        titles.add(String.format(COMMENT_FORMAT, comId + 1, auth));
                        entry[0] = String.format(COMMENT_FORMAT, comId + 1, auth);
                        entry[1] = spanList.getSpanView(comId).textBetween(0, spanList.getSpanView(comId).size()).toString();
                        list.add(entry);
                    }
                }
            }
            // The listener is called even when no comment was found, in which case it receives an
            // empty list.
            if (commentListener != null) {
                commentListener.onCommentClick(list);
            }
        }
    }



    protected DocumentStatistics getDocumentStatistics() {
        return layout.getLayoutCache().getScheduler().getStatistics();
    }

    protected boolean canUndo() {
        return layout.findNext();
    }

    @Override
    public DocumentViewController getController() {
        return viewController;
    }

    protected boolean canRedo() {
        return layout.findPrevious();
    }

    protected void undo() {
        layout.clearSearch();
    }

    protected Collection getHighlights() {
        return layout.getViewItems();
    }

    /**
     * Returns the name parsed from the first matching field code at or after
     * the tapped position, or null if there is none.
     */
    public String getNoteText() {
        WordView pane = layout;
        // Unlike showComments, a missing selection handler falls back to position 0 rather than
        // -1.
        int cursor = selection != null
                ? pane.hitTest(selection.downX, selection.downY).textPos
                : 0;

        if (cursor != -1) {
            LayoutModel model = layout.getTextModel();
            StyleProperties curProps = null;
            Object lock = model.copy();

            synchronized (lock) {
                RunInfo list = model.iteratorFrom(cursor);
                // The loop stops at the first run whose key-700 string, trimmed, starts with the
                // note prefix, so later matches are ignored.
                while (list.hasNext() && curProps == null) {
                    StyleProperties props = (StyleProperties) list.next();
                    String text = props.getString(700, "").trim();
                    if (text.startsWith(Attribute.NOTE_PREFIX)) {
                        curProps = props;
                    }
                }
            }
            if (curProps != null) {
                FieldCodeParser pf = new FieldCodeParser();
                pf.parseFromProperties(curProps);
                return pf.getFullName();
            }
        }
        return null;
    }

    /**
     * Returns 0 unless both handle drawables are set. Set drawables must have equal intrinsic
     * heights, otherwise an AssertionError is thrown.
     */
    protected int getHandleHeight() {
        // No handle is drawn without its drawable, so it takes no room.
        if (endHandle == null || startHandle == null) {
            return 0;
        }
        if (endHandle.getIntrinsicHeight() != startHandle.getIntrinsicHeight()) {
            throw new AssertionError();
        } else {
            return endHandle.getIntrinsicHeight();
        }
    }

    protected float getZoomLevel() {
        return layout.getZoom();
    }

    protected void zoomIn() {
        layout.moveToPreviousPage();
    }

    protected void zoomOut() {
        layout.moveToNextPage();
    }

    protected boolean canSelectAll() {
        return layout.hasTextModel();
    }

    protected void clearSelection() {
        layout.clearSelectionState();
    }

    protected void resetLayout() {
        initLayout();
    }

    /**
     * Each call gives the page view a new ShapeCanvas and the layout's current document, then
     * relays its pages, so it must run again after the layout changes documents.
     */
    protected void refreshPages() {
        pageView.setDrawContext(new ShapeCanvas(activity, imageLoader), null);
        pageView.setDocument(layout.getDocument());
        pageView.relayout();
    }

    /**
     * Called when the Canvas must be drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is saved and restored around layout.draw so transforms applied by the layout
        // do not carry over to child drawing.
        canvas.save();
        super.onDraw(canvas);
        layout.draw(canvas);
        canvas.restore();

    }

    /**
     * Called when the WordView is requested to measure its layout. The width
     * takes whatever the spec allows; the height is limited to the content
     * height unless the spec is exact.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content height is the layout's maximum vertical scroll, and the height is limited to
        // it unless the spec is exact.
        int contentHeight = layout.getMaxScrollY();

        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                if (Integer.MAX_VALUE <= width)
                    width = Integer.MAX_VALUE;
            } else {
                // With an UNSPECIFIED width the view asks for Integer.MAX_VALUE; under AT_MOST it
                // takes the full spec size.
                width = Integer.MAX_VALUE;
            }
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = MeasureSpec.getSize(heightMeasureSpec);
                // AT_MOST gives the smaller of the two: a spec of 1200 with content 900 measures
                // 900, and content 1500 measures 1200.
                if (contentHeight <= height)
                    height = contentHeight;
            } else {
                height = contentHeight;
            }
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);

    }

    /**
     * Called when WordView size changes. Re-lay-out as necessary.
     */
    @Override
    protected void onSizeChanged(int w, int h, int ol, int ot) {
        // Scroll is reset before the new viewport is set, so an offset valid for the old size is
        // not kept for the new one.
        layout.resetScroll();
        layout.setViewport(0, 0, w, h);
        layout.requestRedraw();
    }

    /**
     * Called for user input. This handles things like highlight selection, and
     * basic scrolling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value of the superclass is ignored; this method always returns true, so it
        // consumes every touch sequence.
        super.onTouchEvent(event);

        if (selection != null) {
            // Focus is taken on the first down only when a selection handler exists.
            if ((event.getAction() == MotionEvent.ACTION_DOWN) && !hasFocus()) {
                requestFocus();
            }
        }
        // Let the selection handle the event first.
        boolean handled = false;
        if (this.selection != null) {
            handled = selection.handleTouch(event);
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
        final int action = event.getAction();
        final float y = event.getY();
        final float x = event.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!handled) {
                    layout.handleDown((int) x, (int) y);
                    lastTouchY = y;
                    lastTouchX = x;
                }
                // A new down stops any running fling, so touching the content halts it in place.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!handled) {
                    // Deltas are last minus current, so dragging the finger down by 30 px scrolls
                    // by -30, moving the content with the finger.
                    final int deltaY = (int) (lastTouchY - y);
                    lastTouchY = y;
                    final int deltaX = (int) (lastTouchX - x);
                    lastTouchX = x;
                    scrollBy(deltaX, deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!handled) {
                    // Velocity is computed in pixels per second and negated for the fling,
                    // matching the sign used for drag scrolling.
                    velocityTracker.computeCurrentVelocity(1000);
                    final int yVelocity = (int) velocityTracker.getYVelocity();
                    final int xVelocity = (int) velocityTracker.getXVelocity();
                    if ((Math.abs(yVelocity) > ViewConfiguration
                            .getMinimumFlingVelocity())
                            || (Math.abs(xVelocity) > ViewConfiguration
                            .getMinimumFlingVelocity())) {
                        flingScroll(-xVelocity, -yVelocity);
                    }
                }
                // The tracker is only released on ACTION_UP; other actions fall through to default
                // and keep it for the next sequence.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void scrollBy(int x, int y) {
        layout.scrollByPixels(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        layout.scrollToPosition(x, y);
    }

    protected int getContentHeight() {
        return pageView.getPageCount();
    }

}
