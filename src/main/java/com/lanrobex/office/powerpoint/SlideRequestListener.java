package com.lanrobex.office.powerpoint;

/**
 * Asked to move on when the view is scrolled past the end or the start of a slide; answers
 * whether it did.
 */
public interface SlideRequestListener {

	/**
	 * Return false when there is no slide to move to.
	 */
	boolean requestNextSlide();

	boolean requestPreviousSlide();

}
