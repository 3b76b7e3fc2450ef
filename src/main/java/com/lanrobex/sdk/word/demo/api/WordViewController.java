package com.lanrobex.sdk.word.demo.api;

import com.lanrobex.sdk.word.demo.api.event.CommentListener;
import com.lanrobex.sdk.word.demo.api.event.HyperlinkListener;
import com.lanrobex.sdk.word.demo.api.event.NoteListener;

import java.util.List;

/**
 * Adds to DocumentViewController the password, click listeners, search and bookmarks used for Word
 * documents.
 */
public interface WordViewController extends DocumentViewController {

	/**
	 * The password the next loadFile opens the document with; null for none.
	 */
	void setPassword(String password);

	/**
	 * These listeners receive the clicks described by CommentListener, NoteListener and
	 * HyperlinkListener.
	 */
	void setCommentListener(CommentListener listener);

	void setNoteListener(NoteListener listener);
	
	void setHyperlinkListener(HyperlinkListener hyperlinkListener);
	
	DocumentStatistics getDocumentStatistics();

	/**
	 * Starts a search; findNext, findPrev and finishSearch then act on the search begun here.
	 */
	boolean search(String text, boolean caseSensitive);
	
	/**
	 * Find next occurrence of the search started by
	 * {@link #search(String, boolean)}.
	 * 
	 * @return true if find a match, otherwise false.
	 */
	boolean findNext();
	
	/**
	 * Find previous occurrence of the search started by
	 * {@link #search(String, boolean)}.
	 * 
	 * @return true if find a match, otherwise false.
	 */
	boolean findPrev();
	
	/**
	 * End up a searching process.
	 */
	void finishSearch();
	
	/**
	 * List bookmarks in this document.
	 */
	List listBookmarks();
	
	/**
	 * Go to specific bookmark.
	 * 
	 * @param name the bookmark name.
	 */
	void goToBookmark(String name);
}
