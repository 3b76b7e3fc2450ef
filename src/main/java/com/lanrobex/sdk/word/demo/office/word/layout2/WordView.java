package com.lanrobex.sdk.word.demo.office.word.layout2;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.sdk.word.demo.office.util.IntHolder;
import com.lanrobex.sdk.word.demo.office.word.ScaleListener;
import com.lanrobex.sdk.word.demo.office.word.fonts.Range;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.layout3.LayoutCursor;
import com.lanrobex.sdk.word.demo.office.word.layout3.LayoutCache;
import com.lanrobex.sdk.word.demo.office.word.layout3.LayoutOptions;
import com.lanrobex.sdk.word.demo.office.word.layout3.LayoutRangeListener;
import com.lanrobex.sdk.word.demo.office.word.layout3.ParagraphRenderer;
import com.lanrobex.sdk.word.demo.office.word.layout3.SelectionInfo;
import com.lanrobex.sdk.word.demo.office.word.layout3.SelectionState;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.properties.Property;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.table.PageBuilder;
import com.lanrobex.sdk.word.demo.office.word.view.support.Padding;
import com.lanrobex.sdk.word.demo.office.word.view.support.SectionSize;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;

/**
 * The document view behind OliveWordView: lays the document out into pages, draws the pages
 * that meet the viewport through ParagraphRenderer, scrolls, zooms, hit-tests and searches.
 * Coordinates are document pixels times the zoom; pages are stacked with a gap between them.
 */
public class WordView implements LayoutRangeListener, ScaleListener {

	public static final float MIN_ZOOM = 0.25f;
	public static final float MAX_ZOOM = 4.0f;
	/**
	 * Document pixels above each page, below the last one and at each side of the widest page.
	 */
	static final int PAGE_GAP = 10;

	ViewHost viewListener;
	final ShapeCanvas canvas;
	ScrollAnimator scrollUpdater;
	/**
	 * Toggled by the blink action; while set the caret is hidden.
	 */
	boolean ignoringInput;
	/**
	 * Scroll offsets are view pixels, so already scaled by the zoom. setScrollPosition keeps them
	 * within 0 and the maximum; resetScroll sets them directly.
	 */
	int scrollX;
	int scrollY;
	WordView layoutView;
	private Timer blinkTimer;

	private WordDocument document;
	private LayoutModel model;
	private LayoutCache cache;
	private LayoutOptions options;
	private ParagraphRenderer renderer;
	/**
	 * The page cache: the pages laid out, each with its range of characters.
	 */
	final List pages = new ArrayList();
	private int viewWidth;
	private int viewHeight;
	private float zoom = 1.0f;
	/**
	 * Factor of a pinch in progress over the zoom, drawn until the pinch sets the zoom.
	 */
	private float preview = 1.0f;
	private boolean licensed;
	private boolean redrawRequested;
	private String searchText;
	private int searchPos = -1;
	/**
	 * The cursor and selection; set by nothing in a viewer, so it stays invalid until selected.
	 */
	private final SelectionState selection = new SelectionState();
	private final ParagraphContext paragraph = new ParagraphContext();

	public WordView(ViewHost host, ShapeCanvas canvas) {
		this.viewListener = host;
		this.canvas = canvas;
	}

	public void setLicensed(boolean licensed) {
		this.licensed = licensed;
	}

	public boolean isLicensed() {
		return licensed;
	}

	public void setViewport(int left, int top, int right, int bottom) {
		viewWidth = right - left;
		viewHeight = bottom - top;
		// The maximum scroll depends on the viewport size, so the current position is clamped
		// again.
		setScrollPosition(scrollX, scrollY);
	}

	public void requestRedraw() {
		// Set even without a host; draw clears it.
		redrawRequested = true;
		if (viewListener != null)
			viewListener.update();
	}

	public void redraw() {
		requestRedraw();
	}

	Timer getBlinkTimer() {
		if (blinkTimer == null)
			blinkTimer = new Timer(true);
		return blinkTimer;
	}

	/**
	 * Lays the whole document out and builds its pages; called on the loading thread.
	 */
	public void setDocument(WordDocument document) {
		LayoutModel model = document.getStateView();
		LayoutOptions options = new LayoutOptions();
		options.setGraphics(canvas);
		SectionSize page = getPageSize(model);
		Padding margins = getMargins(model);
		// With the defaults, a page 12240 twips wide less two 1440-twip margins leaves 9360 twips
		// of text width before conversion to pixels.
		options.setWidth(page.width - margins.left - margins.right);
		LayoutCache cache = new LayoutCache(document, model, options, this, false);
		cache.flushPending();
		int size = model.size();
		for (int pos = 0; pos < size; ) {
			Span span = options.layout(pos, pos, size);
			cache.clearRange(span.getStart(), span.getLength());
			// Advances by at least one position, so a span that ends at or before pos cannot stall
			// the loop.
			pos = Math.max(pos + 1, span.getEnd());
		}
		ParagraphRenderer renderer = new ParagraphRenderer(this, canvas, cache, model, document, true);
		// All five fields and the pages are replaced together under the pages lock. Code holding
		// that lock therefore sees them all from the same document.
		synchronized (pages) {
			this.document = document;
			this.model = model;
			this.options = options;
			this.cache = cache;
			this.renderer = renderer;
			buildPages();
		}
		requestRedraw();
	}

	public WordDocument getDocument() {
		return document;
	}

	public LayoutModel getTextModel() {
		return model;
	}

	public boolean hasTextModel() {
		return model != null;
	}

	public LayoutCache getLayoutCache() {
		return cache;
	}

	@Override
	public void onRangeUpdated(int start, int end) {
		synchronized (pages) {
			buildPages();
		}
		requestRedraw();
	}

	/**
	 * The body's section: the one that ends the document.
	 */
	StyleProperties getSection(LayoutModel model) {
		// max keeps an empty model at position 0 instead of -1.
		return model.getRangeAt(Math.max(0, model.size() - 1), PropertyKind.sectionProperties);
	}

	SectionSize getPageSize(LayoutModel model) {
		StyleProperties section = getSection(model);
		// In twips, 1440 to the inch, the defaults are an 8.5 by 11 inch page with 1 inch margins.
		return new SectionSize((int) canvas.twipsToPixels(section.getInt(303, 12240)),
				(int) canvas.twipsToPixels(section.getInt(302, 15840)));
	}

	Padding getMargins(LayoutModel model) {
		StyleProperties section = getSection(model);
		return new Padding((int) canvas.twipsToPixels(section.getInt(306, 1440)),
				(int) canvas.twipsToPixels(section.getInt(304, 1440)),
				(int) canvas.twipsToPixels(section.getInt(307, 1440)),
				(int) canvas.twipsToPixels(section.getInt(305, 1440)));
	}

	/**
	 * Fills pages with the top-level boxes of the layout: a box that does not fit starts the next
	 * page, a table is split between rows, and a box after a page break or the first line of a
	 * paragraph with page break before starts the next page.
	 */
	private void buildPages() {
		// Both callers hold the pages lock, which this method relies on.
		pages.clear();
		SectionSize size = getPageSize(model);
		Padding margins = getMargins(model);
		List boxes = new ArrayList();
		// Boxes are copied out under the cache lock, so paging below does not hold it.
		synchronized (cache) {
			BlockCursor c = cache.getPath(0, null).isEmpty() ? null : (BlockCursor) cache.getPath(0, null).get(0);
			while (c != null && c.hasNext())
				boxes.add(c.next());
		}
		int pos = 0;
		PageBuilder page = new PageBuilder(pos, size, margins);
		for (int i = 0; i < boxes.size(); i++) {
			// currentLength > pos means the page already holds text, so a break never leaves an
			// empty page.
			if (page.currentLength > pos && breaksBefore((LayoutNode) boxes.get(i), page.currentLength)) {
				pages.add(page);
				pos = page.currentLength;
				page = new PageBuilder(pos, size, margins);
			}
			int before = page.currentLength;
			if (page.addOrSplit((LayoutNode) boxes.get(i), boxes, i)) {
				pages.add(page);
				pos = page.currentLength;
				// a box that was not placed goes onto the next page; the rest of a split table
				// is already at i + 1
				if (pos == before)
					i--;
				page = new PageBuilder(pos, size, margins);
			}
		}
		// The last partly filled page is kept, and an empty document still gets one page.
		if (page.currentLength > pos || pages.isEmpty())
			pages.add(page);
	}

	/**
	 * Whether the box at pos follows a page break (U+E001, which ends its line), or is the first
	 * line of a paragraph with page break before (224).
	 */
	private boolean breaksBefore(LayoutNode box, int pos) {
		// pos is at least 1 here, because the caller only asks when the page holds text, so pos -
		// 1 is a valid position.
		if (model.textBetween(pos - 1, 1).charAt(0) == '\ue001')
			return true;
		if (!(box instanceof HyperlinkField) || ((HyperlinkField) box).getIndex() != 0)
			return false;
		paragraph.updateParagraph(document, model, pos);
		Property breakBefore = paragraph.getRawProperty(224);
		// A missing or non-boolean property counts as no break.
		return breakBefore instanceof BooleanValue && ((BooleanValue) breakBefore).getValue();
	}

	public int getPageCount() {
		synchronized (pages) {
			return pages.size();
		}
	}

	public PageBuilder getPage(int index) {
		synchronized (pages) {
			return (PageBuilder) pages.get(index);
		}
	}

	/**
	 * Top of a page in document pixels (zoom 1).
	 */
	public int getPageTop(int index) {
		// Walks every page before index, taking the pages lock once per page. For example, with
		// pages 1056 high, page 2 starts at 10 + 2 × 1066 = 2142.
		int top = PAGE_GAP;
		for (int i = 0; i < index; i++)
			top += getPage(i).pageSize.height + PAGE_GAP;
		return top;
	}

	int getContentWidth() {
		int width = 0;
		synchronized (pages) {
			for (int i = 0; i < pages.size(); i++)
				width = Math.max(width, ((PageBuilder) pages.get(i)).pageSize.width);
		}
		// The widest page plus a gap at each side.
		return width + 2 * PAGE_GAP;
	}

	int getContentHeight() {
		synchronized (pages) {
			int n = getPageCount();
			// For example, three pages 1056 high give 10 + 3 × 1066 = 3208.
			return n == 0 ? 0 : getPageTop(n);
		}
	}

	/**
	 * Draws the pages that meet the viewport, scaled by the zoom and moved by the scroll.
	 */
	public void draw(Canvas c) {
		// Cleared before drawing, so a request made during the draw is kept.
		redrawRequested = false;
		c.drawColor(Color.LTGRAY);
		// Before a document is set, only the background is drawn.
		if (renderer == null)
			return;
		int save = c.save();
		c.translate(-scrollX, -scrollY);
		// The translate comes before the scale, so scroll is in view pixels while pages are drawn
		// in document pixels.
		c.scale(zoom * preview, zoom * preview);
		canvas.setCanvas(c);
		synchronized (pages) {
			int contentWidth = getContentWidth();
			int top = PAGE_GAP;
			for (int i = 0; i < pages.size(); i++) {
				PageBuilder page = (PageBuilder) pages.get(i);
				int pageSave = c.save();
				// Centres each page in the content width. For example, a content width of 836 and
				// a page of 816 give an offset of 10.
				c.translate((contentWidth - page.pageSize.width) / 2, top);
				page.draw(c, renderer, false);
				// Undoing the page's translate lets top keep counting from the scaled origin.
				c.restoreToCount(pageSave);
				top += page.pageSize.height + PAGE_GAP;
			}
		}
		c.restoreToCount(save);
	}

	public float getZoom() {
		return zoom;
	}

	/**
	 * Sets the zoom within MIN_ZOOM..MAX_ZOOM, keeping the centre of the viewport in place.
	 */
	public void setZoom(float newZoom) {
		if (newZoom < MIN_ZOOM)
			newZoom = MIN_ZOOM;
		if (newZoom > MAX_ZOOM)
			newZoom = MAX_ZOOM;
		// The centre in document pixels before the change. For example, from zoom 1 to 2 with
		// scrollX 0 and viewWidth 400, cx is 200 and the new scrollX is 400 - 200 = 200 before
		// clamping.
		float cx = (scrollX + viewWidth / 2f) / zoom;
		float cy = (scrollY + viewHeight / 2f) / zoom;
		zoom = newZoom;
		setScrollPosition((int) (cx * zoom - viewWidth / 2f), (int) (cy * zoom - viewHeight / 2f));
		requestRedraw();
	}

	public int getScrollX() {
		return scrollX;
	}

	public int getScrollY() {
		return scrollY;
	}

	public int getMaxScrollX() {
		// Zero when the scaled content fits in the viewport.
		return Math.max(0, (int) (getContentWidth() * zoom) - viewWidth);
	}

	public int getMaxScrollY() {
		return Math.max(0, (int) (getContentHeight() * zoom) - viewHeight);
	}

	public int getMinScrollX() {
		return 0;
	}

	public int getMinScrollY() {
		return 0;
	}

	int clampScrollX(int x) {
		return Math.max(0, Math.min(getMaxScrollX(), x));
	}

	int clampScrollY(int y) {
		return Math.max(0, Math.min(getMaxScrollY(), y));
	}

	public void setScrollPosition(int x, int y) {
		scrollX = clampScrollX(x);
		scrollY = clampScrollY(y);
		requestRedraw();
	}

	public void scrollByPixels(int dx, int dy) {
		setScrollPosition(scrollX + dx, scrollY + dy);
	}

	public void scrollToPosition(int x, int y) {
		setScrollPosition(x, y);
	}

	public void setScrollOffset(int dx, int dy) {
		scrollByPixels(dx, dy);
	}

	public void resetScroll() {
		// Neither clamps nor requests a redraw.
		scrollX = 0;
		scrollY = 0;
	}

	/**
	 * Scrolls smoothly so that the given page's top is at the top of the viewport.
	 */
	public void scrollToPage(int index) {
		if (index < 0 || index >= getPageCount())
			return;
		int y = clampScrollY((int) (getPageTop(index) * zoom));
		// Without a host there is nothing to animate, so the view jumps.
		if (viewListener == null) {
			setScrollPosition(scrollX, y);
			return;
		}
		// A new animator replaces the reference to any earlier one.
		scrollUpdater = new ScrollAnimator(this);
		scrollUpdater.start(scrollX, y);
	}

	/**
	 * The page whose area holds the view's vertical position y, or -1.
	 */
	public int pageAt(int y) {
		float docY = (scrollY + y) / zoom;
		synchronized (pages) {
			int n = pages.size();
			int top = PAGE_GAP;
			for (int i = 0; i < n; i++) {
				int h = ((PageBuilder) pages.get(i)).pageSize.height;
				// The gap below a page counts as part of that page, and the gap above page 0
				// counts as page 0.
				if (docY < top + h + PAGE_GAP)
					return i;
				top += h + PAGE_GAP;
			}
			// Past the last page this gives the last page, and -1 only when there are no pages.
			return n - 1;
		}
	}

	public int getCursorPage() {
		// The page at the top edge of the viewport.
		return pageAt(0);
	}

	public void moveToNextPage() {
		scrollToPage(getCursorPage() + 1);
	}

	public void moveToPreviousPage() {
		scrollToPage(getCursorPage() - 1);
	}

	/**
	 * The character under the view point (x, y): found through the page, then the line, then the
	 * widths of the characters of the line. textPos is -1 off the text.
	 */
	public LayoutCursor hitTest(int x, int y) {
		LayoutCursor result = new LayoutCursor();
		result.textPos = -1;
		int index = pageAt(y);
		if (index < 0 || renderer == null)
			return result;
		PageBuilder page = getPage(index);
		// Removes scroll and zoom, then the centring offset, to get page coordinates.
		float docX = (scrollX + x) / zoom - (getContentWidth() - page.pageSize.width) / 2;
		float docY = (scrollY + y) / zoom - getPageTop(index);
		int localY = (int) docY - page.getPadding().top;
		int localX = (int) docX - page.getPadding().left;
		synchronized (cache) {
			int pos = page.getStartLength();
			IntHolder rem = new IntHolder();
			List path = cache.getPath(pos, rem);
			if (path.isEmpty())
				return result;
			BlockCursor c = (BlockCursor) path.get(0);
			int top = 0;
			while (c.hasNext()) {
				LayoutNode node = (LayoutNode) c.next();
				int start = c.getCursorLength();
				// Stops at the first box that belongs to the next page.
				if (start >= page.currentLength)
					break;
				// A point below the page's last box resolves to that box.
				if (localY < top + node.getHeight() || start + node.getLength() >= page.currentLength) {
					result.textPos = node instanceof HyperlinkField
							? start + renderer.charAt((HyperlinkField) node, start, localX)
							: start;
					return result;
				}
				top += node.getHeight();
			}
		}
		return result;
	}

	public void handleDown(int x, int y) {
		if (scrollUpdater != null)
			scrollUpdater = null;
	}

	/**
	 * Finds text from offset, forward or backward, and scrolls to the page holding it.
	 */
	public boolean search(String text, int offset, boolean forward) {
		if (model == null || text == null || text.length() == 0)
			return false;
		String all = model.textBetween(0, model.size()).toString();
		// Forward search clamps offset to 0. Backward search gives -1 for a negative offset, as
		// String.lastIndexOf does.
		int found = forward ? all.indexOf(text, Math.max(0, offset)) : all.lastIndexOf(text, offset);
		if (found < 0)
			return false;
		searchText = text;
		searchPos = found;
		scrollToPage(pageOf(found));
		return true;
	}

	/**
	 * Goes to the page of the bookmark of that name.
	 */
	public boolean findText(String text) {
		Range bookmark = model == null ? null : model.lookupEntry(text);
		if (bookmark == null)
			return false;
		scrollToPage(pageOf(bookmark.getStartPos()));
		return true;
	}

	public boolean findNext() {
		// Starts one past the last match so the same match is not found again.
		return searchText != null && search(searchText, searchPos + 1, true);
	}

	public boolean findPrevious() {
		// A match at 0 has nothing before it, so no backward search is made.
		return searchText != null && searchPos > 0 && search(searchText, searchPos - 1, false);
	}

	public void clearSearch() {
		searchText = null;
		searchPos = -1;
	}

	public int getSearchPosition() {
		return searchPos;
	}

	/**
	 * The page whose range of characters holds pos.
	 */
	public int pageOf(int pos) {
		synchronized (pages) {
			int n = getPageCount();
			for (int i = 0; i < n; i++) {
				// currentLength ends a page's range and is not part of it; positions past the last
				// page go to the last page.
				if (pos < getPage(i).currentLength)
					return i;
			}
			return n - 1;
		}
	}

	public SelectionState getCursorState() {
		return selection;
	}

	public void clearSelectionState() {
		selection.reset();
	}

	/**
	 * Horizontal position, in view pixels, of a selection end filled by the cursor state.
	 */
	public int getCellOffset(SelectionInfo bounds) {
		return (int) (bounds.kind * zoom) - scrollX;
	}

	/**
	 * 1 when the character hit carries an endnote reference, 2 a footnote reference, else 0.
	 */
	public int classifyHit(LayoutCursor hit) {
		if (model == null || hit.textPos < 0)
			return 0;
		StyleProperties span = model.getRangeAt(hit.textPos, PropertyKind.spanProperties);
		// -1 means the property is absent. 125 is checked first, so it wins when both are set.
		return span.getInt(125, -1) != -1 ? 1 : span.getInt(124, -1) != -1 ? 2 : 0;
	}

	/**
	 * Whether the character hit is commented on.
	 */
	public boolean isNoteTarget(LayoutCursor hit) {
		return model != null && hit.textPos >= 0
				&& model.getRangeAt(hit.textPos, PropertyKind.spanProperties).getInt(1300, -1) != -1;
	}

	/**
	 * The range of the text found by the last search, if any.
	 */
	public Collection getViewItems() {
		List items = new ArrayList();
		if (searchText != null && searchPos >= 0)
			items.add(new Span(searchPos, searchText.length()));
		return items;
	}

	/**
	 * The caret stays shown, not blinking, while the view is pinched.
	 */
	public void stopBlink() {
		ignoringInput = false;
	}

	/**
	 * A pinch starts or ends: the preview factor is dropped.
	 */
	@Override
	public void onScaleBegin() {
		preview = 1f;
	}

	/**
	 * Shows the pinch's zoom as it changes, without setting it.
	 */
	@Override
	public void onScaleChanged(double scale) {
		// zoom × preview then equals the pinch scale. For example, zoom 2 and scale 3 give a
		// preview of 1.5.
		preview = (float) scale / zoom;
		requestRedraw();
	}

	@Override
	public void onScaleEnd() {
		// Only the preview is reset; the zoom changes only through setZoom.
		preview = 1f;
	}

	public void release() {
		if (cache != null)
			cache.release();
		if (blinkTimer != null)
			blinkTimer.cancel();
	}
}
