/*
 * Implements Android's InputConnection so that every call from an input method is ignored. Boolean
 * methods report false, text queries and getHandler give null, getCursorCapsMode gives 0, and
 * closeConnection does nothing. No field is kept, so the results never change between calls. An
 * editor can hand this out when it accepts no typed text but still has to return a connection.
 */
package com.lanrobex.office.input;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

/**
 * A simple implementation of InputConnection which does nothing.
 */
public class NoOpInputConnection implements InputConnection {
	/**
	 * Returning false tells the input method that no batch edit is in progress, so it will not
	 * wait for a matching endBatchEdit.
	 */
	@Override
	public boolean beginBatchEdit() {
		return false;
	}

	@Override
	public boolean clearMetaKeyStates(int states) {
		return false;
	}

	@Override
	public boolean commitCompletion(CompletionInfo text) {
		return false;
	}

	@Override
	public boolean commitCorrection(CorrectionInfo correctionInfo) {
		return false;
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		return false;
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		return false;
	}

	@Override
	public boolean endBatchEdit() {
		return false;
	}

	@Override
	public boolean finishComposingText() {
		return false;
	}

	@Override
	public int getCursorCapsMode(int reqModes) {
		// Zero sets no capitalization flags, so the keyboard gets no request to capitalize the
		// next character.
		return 0;
	}

	@Override
	public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
		// Null means the input method gets no text to show, for example in a full-screen editing
		// view.
		return null;
	}

	@Override
	public CharSequence getSelectedText(int flags) {
		return null;
	}

	@Override
	public CharSequence getTextAfterCursor(int n, int flags) {
		return null;
	}

	@Override
	public CharSequence getTextBeforeCursor(int n, int flags) {
		return null;
	}

	@Override
	public boolean performContextMenuAction(int id) {
		return false;
	}

	@Override
	public boolean performEditorAction(int editorAction) {
		return false;
	}

	@Override
	public boolean performPrivateCommand(String action, Bundle data) {
		return false;
	}

	@Override
	public boolean reportFullscreenMode(boolean enabled) {
		return false;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		return false;
	}

	@Override
	public boolean setComposingRegion(int start, int end) {
		return false;
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		return false;
	}

	@Override
	public boolean setSelection(int start, int end) {
		return false;
	}

	@Override
	public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
		return false;
	}

	@Override
	public boolean requestCursorUpdates(int cursorUpdateMode) {
		return false;
	}

	/**
	 * Null lets the framework dispatch incoming calls on its default handler.
	 */
	@Override
	public Handler getHandler() {
		return null;
	}

	@Override
	public void closeConnection() {
	}

	@Override
	public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
		return false;
	}
}
