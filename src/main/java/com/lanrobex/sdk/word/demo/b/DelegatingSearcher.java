/*
 * Passes every searching call straight to the wrapped StringSearchable. The exception is
 * setPattern, which first hands the pattern to the single TextBuffer field and then gives the
 * delegate that buffer.
 */
package com.lanrobex.sdk.word.demo.b;

import com.lanrobex.sdk.word.demo.c.TextBuffer;

/**
 * Delegation for {@link StringSearchable}.
 */
public class DelegatingSearcher implements StringSearchable {
	private StringSearchable delegate;
	
	private TextBuffer buffer = new TextBuffer();

	public DelegatingSearcher(StringSearchable searchable) {
		delegate = searchable;
	}

	@Override
	public int findNext() {
		return delegate.findNext();
	}

	@Override
	public void setPosition(int pos) {
		delegate.setPosition(pos);
	}

	@Override
	public void setText(CharSequence text) {
		delegate.setText(text);
	}

	@Override
	public void setText(CharSequence text, int start, int end) {
		delegate.setText(text, start, end);
	}

	@Override
	public CharSequence getText() {
		return delegate.getText();
	}

	@Override
	public void setPattern(CharSequence pattern) {
		// The delegate receives the same buffer object on every setPattern call.
		buffer.set(pattern);
		delegate.setPattern(buffer);
	}

	@Override
	public void setPattern(CharSequence pattern, int start, int end) {
		buffer.set(pattern, start, end);
		delegate.setPattern(buffer);
	}

	@Override
	public int findPrevious() {
		return delegate.findPrevious();
	}
	
}
