package com.lanrobex.sdk.word.demo.view;

import android.graphics.Canvas;

import com.lanrobex.office.exceptions.WrongPasswordException;

import com.lanrobex.sdk.word.demo.api.AbstractDocumentViewController;
import com.lanrobex.sdk.word.demo.api.DocumentStatistics;
import com.lanrobex.sdk.word.demo.api.WordViewController;
import com.lanrobex.sdk.word.demo.api.event.CommentListener;
import com.lanrobex.sdk.word.demo.api.event.HyperlinkListener;
import com.lanrobex.sdk.word.demo.api.event.LoadListener;
import com.lanrobex.sdk.word.demo.api.event.NoteListener;
import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.docx.DocxReader;
import com.lanrobex.sdk.word.demo.office.word.document.WordDocumentReader;
import com.lanrobex.sdk.word.demo.office.word.fonts.Range;
import com.lanrobex.sdk.word.demo.office.word.fonts.StateJournal;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentLoadListener;
import com.lanrobex.sdk.word.demo.office.word.layout2.WordView;
import com.lanrobex.sdk.word.demo.office.word.loader.DocumentLoader;
import com.lanrobex.sdk.word.demo.office.word.loader.FileType;
import com.lanrobex.sdk.word.demo.office.word.loader.FileTypeDetector;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The controller of an OliveWordView. loadFile reads a .doc or .docx file (told apart by its
 * content) into a new document on the loader's own thread, reports progress, errors and a wrong
 * password to the LoadListener, and hands the document read to the view, which lays it out on that
 * thread too. Search, zoom, scrolling and printing go to the view.
 */
public class OliveWordViewController extends AbstractDocumentViewController implements
		WordViewController, DocumentLoadListener {

	/**
	 * Progress is reported to the LoadListener in the activity's range, 0 to 10000; the loaders
	 * count 0 to 1000.
	 */
	private static final int PROGRESS_FACTOR = 10;
	/**
	 * Sent once the view has the document; a loader's 1000 times PROGRESS_FACTOR also gives 10000.
	 */
	private static final int PROGRESS_DONE = 10000;
	/**
	 * zoomIn then zoomOut returns to the same level, 1.0 to 1.25 and back, up to float rounding.
	 */
	private static final float ZOOM_STEP = 1.25f;

	private final OliveWordView view;
	private DocumentLoader loader;
	private LoadListener listener;
	private StateJournal document;
	private String password;
	/**
	 * Set by stopLoading; finished, canceled and finishedWithError then report nothing.
	 */
	private boolean stopped;

	public OliveWordViewController(OliveWordView view) {
		this.view = view;
	}

	/**
	 * The loader of a file type, or null for a type no loader reads.
	 */
	static DocumentLoader createLoader(FileType type) {
		if (type == FileType.DOCX)
			return new DocxReader();
		if (type == FileType.DOC)
			return new WordDocumentReader();
		return null;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public boolean checkEncrypted(File file) throws IOException {
		DocumentLoader check = createLoader(FileTypeDetector.detectType(file));
		// A file no loader reads counts as not encrypted.
		return check != null && check.checkFile(file);
	}

	@Override
	public void loadFile(String srcPath, LoadListener listener) {
		// Kept for the callbacks that arrive on the loader's thread.
		this.listener = listener;
		// Cleared so a new load reports again after an earlier stopLoading.
		stopped = false;
		File file = new File(srcPath);
		try {
			loader = createLoader(FileTypeDetector.detectType(file));
			if (loader == null) {
				listener.onError("Not a Word document: " + srcPath, null);
				return;
			}
			// An IOException here ends the load before any document is made.
			loader.checkFile(file);
			// The load's working files go under "word" in the app's cache directory.
			FileStore store = new FileStore(new File(view.getContext().getCacheDir(), "word"));
			document = new StateJournal(store, false);
			loader.startLoad(store, document.getAdapter(), this);
		} catch (IOException e) {
			// These errors reach the listener on the caller's thread; report posts loader-thread
			// errors to the view instead.
			listener.onError(e.getMessage(), e);
		}
	}

	@Override
	public void stopLoading() {
		stopped = true;
		// Before any load there is no loader, and only the flag is set.
		if (loader != null)
			loader.cancel();
	}

	// DocumentLoadListener: called on the loader's thread

	@Override
	public void notifyLoad(int progress) {
		// Called on the loader's thread, not posted: 250 becomes 2500.
		listener.onProgressChanged(progress * PROGRESS_FACTOR);
	}

	@Override
	public void finished() {
		// A stopped load hands nothing to the view.
		if (stopped)
			return;
		// The view gets the document before PROGRESS_DONE is sent, so completion is reported only
		// after that.
		view.applyPropertySet(document.getStateView(), document);
		listener.onProgressChanged(PROGRESS_DONE);
	}

	/**
	 * A load that stops without an error: cancelled, or not opened with the password given.
	 */
	@Override
	public void canceled() {
		// With a password set, the stop is taken as a wrong password; without one, as an error.
		if (!stopped)
			report(password != null, "The document cannot be opened", null);
	}

	@Override
	public void finishedWithError(Throwable error) {
		// valueOf turns a null message into the string "null".
		if (!stopped)
			report(error instanceof WrongPasswordException, String.valueOf(error.getMessage()), error);
	}

	/**
	 * Tells the listener of a wrong password or an error on the UI thread, where it shows dialogs.
	 */
	private void report(final boolean wrongPassword, final String message, final Throwable error) {
		// Captured now, so a later loadFile with another listener does not get this report.
		final LoadListener listener = this.listener;
		view.post(new Runnable() {
			public void run() {
				if (wrongPassword)
					listener.onWrongPassword();
				else
					listener.onError(message, error);
			}
		});
	}

	@Override
	public String providePassword() {
		return password;
	}

	// WordViewController

	@Override
	public void setCommentListener(CommentListener listener) {
		view.setCommentListener(listener);
	}

	@Override
	public void setNoteListener(NoteListener listener) {
		view.setNoteListener(listener);
	}

	@Override
	public void setHyperlinkListener(HyperlinkListener hyperlinkListener) {
		view.setHyperlinkListener(hyperlinkListener);
	}

	@Override
	public DocumentStatistics getDocumentStatistics() {
		return view.getDocumentStatistics();
	}

	@Override
	public boolean search(String text, boolean caseSensitive) {
		return view.searchFrom(text, 0, true);
	}

	@Override
	public boolean findNext() {
		return view.canUndo();
	}

	@Override
	public boolean findPrev() {
		return view.canRedo();
	}

	@Override
	public void finishSearch() {
		view.undo();
	}

	/**
	 * The names of the document's bookmarks.
	 */
	@Override
	public List listBookmarks() {
		List names = new ArrayList();
		// Without a laid-out model the list is empty.
		LayoutModel model = view.layout.getTextModel();
		if (model != null) {
			for (Iterator it = model.getAllItems().iterator(); it.hasNext();) {
				// Every item must be a Range whose props are StyleProperties, or the cast throws.
				// Items with no string under 400 are left out.
				String name = ((StyleProperties) ((Range) it.next()).getProps()).getString(400, null);
				if (name != null)
					names.add(name);
			}
		}
		return names;
	}

	@Override
	public void goToBookmark(String name) {
		view.findText(name);
	}

	// DocumentViewController

	@Override
	public void setPinchZoomEnabled(boolean enabled) {
		view.setSelectionActive(enabled);
	}

	@Override
	public void goToBottom() {
		WordView layout = view.layout;
		layout.setScrollPosition(layout.getScrollX(), layout.getMaxScrollY());
	}

	@Override
	public void goToTop() {
		WordView layout = view.layout;
		layout.setScrollPosition(layout.getScrollX(), layout.getMinScrollY());
	}

	@Override
	public void zoomIn() {
		view.applyZoom(view.getZoomLevel() * ZOOM_STEP);
	}

	@Override
	public void zoomOut() {
		view.applyZoom(view.getZoomLevel() / ZOOM_STEP);
	}

	@Override
	public int getMaxScrollX() {
		return view.layout.getMaxScrollX();
	}

	@Override
	public int getMaxScrollY() {
		return view.layout.getMaxScrollY();
	}

	@Override
	public int getScrollX() {
		return view.layout.getScrollX();
	}

	@Override
	public int getScrollY() {
		return view.layout.getScrollY();
	}

	@Override
	public void scrollTo(int x, int y, boolean animated) {
		if (animated) {
			int sx = getScrollX();
			int sy = getScrollY();
			// The distance is given as offsets from the current position, not as the target.
			view.startScrollAnimation(sx, sy, x - sx, y - sy, 500);
			// postInvalidate can be called from any thread.
			view.postInvalidate();
		} else {
			view.scrollTo(x, y);
		}
	}

	/**
	 * The print pages are laid out once, on first use.
	 */
	@Override
	public int getPrintPageCount() {
		// A content height of 0 is taken as not yet laid out; with no document, 0 is returned.
		if (view.getContentHeight() == 0 && view.layout.getDocument() != null)
			view.refreshPages();
		return view.getContentHeight();
	}

	@Override
	public float getPrintPageAspectRatio(int pageIndex) {
		// Makes sure the pages are laid out before one is asked for.
		getPrintPageCount();
		// The view counts pages from 1, the caller from 0.
		return view.getPageAspectRatio(pageIndex + 1);
	}

	@Override
	public void printPage(Canvas canvas, int pageIndex, int w, int h) {
		getPrintPageCount();
		view.drawPageFit(canvas, pageIndex + 1, w, h);
	}
}
