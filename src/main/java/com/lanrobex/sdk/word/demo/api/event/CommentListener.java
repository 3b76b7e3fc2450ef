package com.lanrobex.sdk.word.demo.api.event;

import java.util.List;

/**
 * Callback when user clicks a comment in the document.
 * 
 */
public interface CommentListener {
	/**
	 * @param comments
	 *            the clicked comments
	 */
	public void onCommentClick(List comments);
}
