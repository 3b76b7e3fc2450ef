/*
 * Ten link target kinds stored by HyperlinkSettings, ending with Nil.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum TargetType {
	NextSlide, PreviousSlide, FirstSlide, LastSlide, CustomShow, SlideNumber, Url, OtherPresentation, OtherFile ,Nil 
}
