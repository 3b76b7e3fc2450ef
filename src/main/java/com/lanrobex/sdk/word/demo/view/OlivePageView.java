/*
 * Lays a word-processing document out into pages and draws them stacked vertically, centred
 * horizontally, with drag, fling, pinch and double-tap zoom, and D-pad scrolling. setDrawContext
 * must come before setDocument, which throws otherwise, and relayout must follow before anything
 * is drawn. relayout reads the section breaks, and for each section layoutRange appends that
 * section's layout nodes to items, then fillPages groups those nodes into PageBuilder pages.
 * onDraw, the scroll limits and the gesture handlers all share the scale field. Every scroll goes
 * through the clamping scrollTo, so the view never scrolls outside the scaled content.
 */
package com.lanrobex.sdk.word.demo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.ScaleAnimation;
import android.widget.Scroller;

import com.lanrobex.office.input.ScaleDetector;
import com.lanrobex.sdk.word.demo.util.BreakList;
import com.lanrobex.sdk.word.demo.office.util.IntHolder;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.PropertyTree;
import com.lanrobex.sdk.word.demo.office.word.fonts.PropertyStore;
import com.lanrobex.sdk.word.demo.office.word.fonts.StackedProperty;
import com.lanrobex.sdk.word.demo.office.word.layout2.WordView;
import com.lanrobex.sdk.word.demo.office.word.layout3.LayoutCache;
import com.lanrobex.sdk.word.demo.office.word.layout3.LayoutOptions;
import com.lanrobex.sdk.word.demo.office.word.layout3.ParagraphRenderer;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.table.PageBuilder;
import com.lanrobex.sdk.word.demo.office.drawing.canvas.render.ClientData;
import com.lanrobex.sdk.word.demo.office.word.view.support.Padding;
import com.lanrobex.sdk.word.demo.office.word.view.support.SectionSize;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;

import java.util.ArrayList;
import java.util.List;

public class OlivePageView extends View implements GestureDetector.OnDoubleTapListener {

	/**
	 * Marks that no pointer is being tracked; touch handling resets activePointerId to this when a
	 * drag ends or is cancelled.
	 */
	private static final int NO_POINTER = -1;
	private int contentHeight;
	int contentWidth;
	ClientData callback;
	final List<LayoutNode> items = new ArrayList<LayoutNode>();
	final List<PageBuilder> pages = new ArrayList<PageBuilder>();
	Paint paint = new Paint();
	ShapeCanvas drawContext;
	WordDocument document;
	StringBuilder textBuffer;

	ParagraphRenderer renderer;

	Scroller scroller;
	private int maxFlingVelocity;
	private int minFlingVelocity;
	float scale;
	private float defaultScale;
	private static float doubleTapScale = 2.5f;
	VelocityTracker velocityTracker;
	float lastX;
	float lastY;
	boolean dragging = false;
	ScaleAnimation scaleAnimation;
	PointF tapPoint;
	PointF focusPoint;
	
	ScaleDetector scaleDetector;
	
	GestureDetector gestureDetector;
	GestureDetector.SimpleOnGestureListener gestureListener;
	int activePointerId = NO_POINTER;

	private PropertyStore docRoot;

	private LayoutCache layouter;

	private Bitmap bitmapBuffer;

	/**
	 * Stays true while relayout rebuilds pages so onDraw skips drawing a half-built page list.
	 */
	private boolean layoutPending = true;
	
	public OlivePageView (Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.LTGRAY);
		paint.setColor(Color.BLACK);
		scroller = new Scroller(context);
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
		initGestures();
		gestureListener = new GestureDetector.SimpleOnGestureListener();
		gestureDetector=new GestureDetector(context,gestureListener);
		gestureDetector.setOnDoubleTapListener(this);
	}

	public OlivePageView (Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.LTGRAY);
		paint.setColor(Color.BLACK);
		scroller = new Scroller(context);
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
		initGestures();
		gestureListener = new GestureDetector.SimpleOnGestureListener();
		gestureDetector=new GestureDetector(context,gestureListener);
		gestureDetector.setOnDoubleTapListener(this);
	}

	/**
	 * Walks items from index itemCount and packs them into PageBuilders, with pos advancing by
	 * node length until it passes endAtPixels; relayout passes the section's start and end
	 * character positions here. Returns the index of the item it stopped at, or items.size() once
	 * every item is consumed, and relayout carries that into the next section.
	 */
	private int fillPages(StackedProperty stack, int startAtPixels, int endAtPixels, int itemCount) {
		SectionSize sectionSize = readPageSize(stack);
		Padding margins = readPageMargins(stack);
		int pos = startAtPixels;
		int nextItem = itemCount;
		PageBuilder current = null;
		while (nextItem < items.size() && pos <= endAtPixels) {
			if (current == null) {
				current = new PageBuilder(pos, sectionSize, margins);
			}
			LayoutNode node = items.get(nextItem);
			// A true result closes the current page: it is stored and a fresh builder starts at
			// the current position.
			boolean b = current.addOrSplit(node, items, nextItem);
			if (b) {
				if (current.isNodeAdded() && !current.isSplit()) {
					pos = pos + items.get(nextItem).getLength();
				}
				// revisit this node on the next page
				if (node instanceof HyperlinkField || current.isSplit()) {
					nextItem--;
				}
				pages.add(current);
				current = new PageBuilder(pos, sectionSize, margins);
			} else {
				pos += node.getLength();
				// The page is closed early, and the index is returned without incrementing, once
				// its length reaches the section end.
				if (current.currentLength - 1 >= endAtPixels) {
					pages.add(current);
					return nextItem;
				}
			}
			nextItem++;
		}
		if (current != null) {
			pages.add(current);
		}
		return nextItem;
	}
	
	/**
	 * Returns the widest page width in pixels, read from the pages field, or 0 when there are no
	 * pages; relayout uses it as contentWidth.
	 */
	private int computeMaxWidth(List<PageBuilder> pageBuilder) {
		int maxWidth = 0;
		for (PageBuilder pb : pages) {
			maxWidth =Math.max(maxWidth, pb.pageSize.width);
		}
		return maxWidth;
	}

	/**
	 * Reads four margin properties from the section stack, each defaulting to -1 when absent,
	 * converts twips to pixels through drawContext, and truncates to int.
	 */
	private Padding readPageMargins(StackedProperty sp) {
		int left = (int) drawContext.twipsToPixels(sp.getInt(306, -1));
		int top = (int) drawContext.twipsToPixels(sp.getInt(304, -1));
		int right = (int) drawContext.twipsToPixels(sp.getInt(307, -1));
		int bottom = (int) drawContext.twipsToPixels(sp.getInt(305, -1));
		return new Padding(left, top, right, bottom);
	}

	/**
	 * When the lifted pointer is the one being tracked, tracking moves to the other of the first
	 * two pointers. The velocity tracker is cleared so a later fling does not mix samples from two
	 * fingers.
	 */
	private void handlePointerUp(MotionEvent ev) {
		int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		if (ev.getPointerId(pointerIndex) == activePointerId) {
			int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastY = ev.getY(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
		}
	}

	/**
	 * Lays out characters charStart through charEnd inclusive at the section's text width, which
	 * is the page width minus the left and right margins. It then appends the resulting top-level
	 * layout nodes to items in document order.
	 */
	private void layoutRange(StackedProperty stack, int charStart, int charEnd) {
		SectionSize pageSize = readPageSize(stack);
		Padding margins = readPageMargins(stack);
		LayoutOptions options = new LayoutOptions();
		options.setCache(layouter);
		options.setWidth(pageSize.width - margins.left - margins.right);
		options.setGraphics(drawContext);
		layouter.setPolicy(options);
		// The length is inclusive, so the range 0..99 reports 100 changed characters.
		layouter.onChanged(charStart, charEnd - charStart + 1);
		layouter.flushPending();

		// Clears cached layout span by span across the range so that the path walk below builds
		// fresh nodes.
		for (int i = charStart; i <= charEnd;) {
			Span span = options.getSpan(i, i, charEnd + 1);
			int length = span.getLength();
			layouter.clearRange(span.getStart(), length);
			i += length;
		}

		// iterate the nodes
		for (int pos = charStart; pos <= charEnd;) {
			// Each step takes the first node on the path at pos and advances by its length; an
			// empty path ends the walk before charEnd.
			List<BlockCursor> result = layouter.getPath(pos, new IntHolder());
			if (result.isEmpty()) {
				break;
			}
			BlockCursor blockCursor = result.get(0);
			LayoutNode node = (LayoutNode) blockCursor.next();
			items.add(node);
			pos += node.getLength();
		}
	}

	/**
	 * Reads the page width and height properties in twips, converts them to pixels and truncates
	 * to int.
	 */
	private SectionSize readPageSize(StackedProperty sp) {
		int w = (int) drawContext.twipsToPixels(sp.getInt(303, -1));
		int h = (int) drawContext.twipsToPixels(sp.getInt(302, -1));
		return new SectionSize(w, h);
	}

	/**
	 * Collects every key of the section tree in ascending order; ceilingKey returns -1 when no
	 * larger key remains. relayout treats each key as the inclusive last character of a section.
	 */
	private BreakList findSectionBreaks() {
		PropertyTree sections = docRoot.getSectionTree();
		if (sections == null) {
			throw new NullPointerException("has no section?! impossible");
		}
		BreakList breaks = new BreakList();
		int p = sections.ceilingKey(0);
		while (p != -1) {
			breaks.add(p);
			p = sections.ceilingKey(p + 1);
		}
		return breaks;
	}

	/** Gets the <code>PageBuilder</code> for the given page. */
	public PageBuilder getPage(int page) {
		return pages.get(page);
	}

	void initGestures() {

		scaleDetector = new ScaleDetector(getContext(), new ScaleDetector.ScaleListener() {
			@Override
			public boolean onScale(ScaleDetector detector) {
				// Factor changes under 2% are ignored, so jitter in a resting pinch does not
				// rescale.
				float factor = detector.getScaleFactor();
				if (Math.abs(factor - 1) >= 0.02) {
					float newScale = factor * scale;
					// Clamps the scale to at most 3.0 and at least the scale at which content
					// width fills the view width.
					newScale = newScale > 3.0f ? 3.0f : newScale < getWidth() / (float) contentWidth ? getWidth()
							/ (float) contentWidth : newScale;
					scale = newScale;
					// Scrolls so the document point under the pinch start follows the moving
					// focus. For example, with focusPoint (100,200), scale 2, tapPoint (50,50) and
					// focus now (60,50), the scroll is (140,350), and 100*2-140 puts the point at
					// screen x 60.
					float sx = focusPoint.x * scale;
					float sy = focusPoint.y * scale;
					float flx = detector.getFocusX() - tapPoint.x;
					float fly = detector.getFocusY() - tapPoint.y;
					int destX = (int) (sx - tapPoint.x - flx);
					int destY = (int) (sy - tapPoint.y - fly);

					scrollTo(destX, destY);
					invalidate();
					return true;
				}
				return false;
			}

			@Override
			public boolean onScaleBegin(ScaleDetector detector) {
				if (detector != null) {
					tapPoint = new PointF(detector.getFocusX(), detector.getFocusY());
					// Converts the view-relative focus to unscaled document coordinates by adding
					// the scroll offset and dividing by the scale.
					focusPoint = new PointF((getScrollX() + tapPoint.x) / scale, (getScrollY() + tapPoint.y) / scale);
					return true;
				}
				return false;

			}

			@Override
			public void onScaleEnd(ScaleDetector detector) {
			}
		});
	}

	/**
	 * Flings within 0..max scroll on each axis; computeScroll then applies the scroller's
	 * positions frame by frame.
	 */
	void startFling(int velocityX, int velocityY) {
		scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, getMaxScrollX(), 0, getMaxScrollY());
		invalidate();
	}

	/** Sets the given <code>newDocument</code>. */
	public void setDocument(WordDocument newDocument) {
		if (drawContext == null) {
			throw new NullPointerException("Graphics context and bounds must be set.");
		}
		document = newDocument;
		docRoot = (PropertyStore) document.getStateView();
		layouter = new LayoutCache(document, docRoot, new LayoutOptions(), null, false);
		renderer = new ParagraphRenderer(new WordView(null, null), drawContext, layouter, docRoot, document, false);
	}

	/** Sets the <code>drawContext</code> to capture document rendering operations. */
	public void setDrawContext(ShapeCanvas drawContext, ClientData clientData) {
		if (drawContext == null) {
			throw new NullPointerException();
		}
		this.drawContext = drawContext;
		// Applies a fixed 0.6 scale to the context before it is stored.
		this.drawContext.setScale(0.6f);
		callback = clientData;
	}

	public int getPageCount() {
		return pages.size();
	}

	/** Creates pages from the given document. */
	public void relayout() {
		layoutPending = true;
		synchronized (pages) {
			pages.clear();
			items.clear();

			// split into sections
			BreakList sectionBreaks = findSectionBreaks();

			int nextItem = 0;
			// p is the first character of section i, 0 for the first and previous break + 1 after,
			// and the section's properties are looked up at that position. With breaks [99, 249],
			// the sections span characters 0..99 and 100..249.
			for (int i = 0, p = 0; i < sectionBreaks.size(); p = sectionBreaks.get(i++) + 1) {

				StackedProperty stack = (StackedProperty) ((PropertyStore) document.getStateView()).getSectionTree().get(p);
				if (i == 0) {
					layoutRange(stack, 0, sectionBreaks.get(i));
					nextItem = 0;
					nextItem = fillPages(stack, 0, sectionBreaks.get(i), nextItem);
				} else {
					layoutRange(stack, sectionBreaks.get(i - 1) + 1, sectionBreaks.get(i));
					nextItem++;
					nextItem = fillPages(stack, sectionBreaks.get(i - 1) + 1, sectionBreaks.get(i), nextItem);
				}
			}
		}
		layoutPending = false;
		contentWidth = computeMaxWidth(pages);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Casting the context to Activity assumes the view lives in an Activity.
		scale = displayMetrics.widthPixels / (float) contentWidth;
		defaultScale = scale;
	}

	@Override
	protected int computeHorizontalScrollExtent() {
		return 1;
	}

	@Override
	protected int computeHorizontalScrollOffset() {

		return 1;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return 1;
	}

	/**
	 * While a fling runs, moves to the scroller's current position and requests another frame.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();

			if (x != oldX || y != oldY) {
				scrollTo(x, y);
				onScrollChanged(x, y, oldX, oldY);
			}

			awakenScrollBars();
			postInvalidate(); // Keep on drawing until the animation has finished
		}
	}

	@Override
	protected int computeVerticalScrollExtent() {
		return pages.size();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return pages.size();
	}

	@Override
	protected int computeVerticalScrollRange() {
		return pages.size();
	}

	/**
	 * Scaled content width minus view width, floored at 0 when the content fits.
	 */
	int getMaxScrollX() {
		int maxX = (int) (contentWidth * scale - getWidth());
		return maxX <= 0 ? 0 : maxX;
	}

	/**
	 * Recomputes contentHeight as the sum of page heights on every call; three 1000-pixel pages at
	 * scale 0.5 in an 800-pixel view give 1500-800 = 700.
	 */
	int getMaxScrollY() {
		contentHeight = 0;
		for (PageBuilder page : pages) {
			contentHeight += page.pageSize.height;
		}
		int maxY = (int) (contentHeight * scale - getHeight());
		return maxY <= 0 ? 0 : maxY;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		tapPoint = new PointF(e.getX(), e.getY());
		focusPoint = new PointF((getScrollX() + tapPoint.x) / scale, (getScrollY() + tapPoint.y) / scale);
		float newScale = scale == defaultScale ? scale * doubleTapScale : defaultScale;
		newScale = newScale > 3.0f ? 3.0f : newScale < getWidth() / (float) contentWidth ? getWidth()
				/ (float) contentWidth : newScale;
		scale = newScale;

		float sx = focusPoint.x * scale;
		float sy = focusPoint.y * scale;
		int destX = (int) (sx - tapPoint.x);
		int destY = (int) (sy - tapPoint.y);
		scrollTo(destX, destY);
		invalidate();
		return true;
	}
	
	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (width > 0 && height > 0) {
			if (bitmapBuffer == null) {
				bitmapBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			} else if (bitmapBuffer.getWidth() != width || bitmapBuffer.getHeight() != height) {
				bitmapBuffer.recycle();
				bitmapBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			}

			canvas.drawColor(Color.LTGRAY);
			canvas.scale(scale, scale);

			drawContext.setCanvas(canvas);
			if (!layoutPending) {
				synchronized (pages) {
					int page = 0;
					for (PageBuilder pp : pages) {
						int count = canvas.save();
						// Centres each page horizontally within contentWidth; after restoring, the
						// downward translate by the page height stacks the next page below.
						canvas.translate((contentWidth - pp.pageSize.width) / 2, 0);
						if (pp.draw(canvas, renderer, false)) {
							page++;
						}
						canvas.restoreToCount(count);
						canvas.translate(0, pp.pageSize.height);
					}
				}
			}

		}
	}

	/**
	 * Each D-pad direction scrolls 20 pixels through scrollBy, which ends in the clamping
	 * scrollTo; the event still goes to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			scrollBy(-20, 0);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			scrollBy(0, 20);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			scrollBy(20, 0);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			scrollBy(0, -20);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		scale = w / (float) contentWidth;
		defaultScale = scale;

		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		final int action = event.getAction();
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			dragging = true;
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			float x = event.getX();
			float y = event.getY();
			lastX = x;
			lastY = y;
			activePointerId = MotionEventCompat.getPointerId(event, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
				final float xx = MotionEventCompat.getX(event, pointerIndex);
				final float yy = MotionEventCompat.getY(event, pointerIndex);
				int deltaX = (int) (lastX - xx);
				int deltaY = (int) (lastY - yy);
				lastX = xx;
				lastY = yy;
				scrollBy(deltaX, deltaY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				VelocityTracker velocityTracker = this.velocityTracker;
				// Velocity is measured in pixels per second and capped at the platform maximum.
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

				int initialXVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);
				int initialYVelocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
				// Flings only along axes whose speed reaches the minimum, negated because content
				// scrolls opposite to the finger. With a minimum of 50 and velocity (30, -800),
				// this becomes startFling(0, 800).
				if (Math.abs(initialXVelocity) >= minFlingVelocity && Math.abs(initialYVelocity) >= minFlingVelocity) {
					startFling(-initialXVelocity, -initialYVelocity);
				} else if (Math.abs(initialXVelocity) < minFlingVelocity
						&& Math.abs(initialYVelocity) >= minFlingVelocity) {
					startFling(0, -initialYVelocity);
				} else if (Math.abs(initialXVelocity) >= minFlingVelocity
						&& Math.abs(initialYVelocity) < minFlingVelocity) {
					startFling(-initialXVelocity, 0);
				}

				activePointerId = NO_POINTER;
				dragging = false;
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				activePointerId = NO_POINTER;
				dragging = false;
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			handlePointerUp(event);
			break;
		}
		return true;
	}

	@Override
	public void scrollTo(int x, int y) {
		// Clamps both axes to 0..max, so scrollBy, drags, flings and zoom adjustments all stay
		// inside the scaled content.
		super.scrollTo(Math.min(getMaxScrollX(), Math.max(0, x)), Math.min(getMaxScrollY(), Math.max(0, y)));
	}

}
