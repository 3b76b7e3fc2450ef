package com.lanrobex.sdk.word.demo.api.event;

import android.util.SparseArray;

/**
 * Callback on note clicked, with specific type.
 * 
 */
public interface NoteListener {
	/**
	 * Keys of the SparseArray passed to onNoteClick, telling which kind of note each entry is.
	 */
	public static final int TYPE_INVALID_NOTE = 0;
	public static final int TYPE_FOOTNOTE = 1;
	public static final int TYPE_ENDNOTE = 2;
	
	/**
	 * @param notes key is on of {@link #TYPE_ENDNOTE}, {@link #TYPE_FOOTNOTE},
	 * and {@link #TYPE_INVALID_NOTE}.
	 */
	public void onNoteClick(SparseArray notes);
}
