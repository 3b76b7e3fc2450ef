/*
 * Seven slide jump choices stored by HyperlinkSettings, starting with NoJump.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum JumpType {
	NoJump, NextSlide, PreviousSlide, FirstSlide, LastSlide, LastSlideViewed, EndShow
}
