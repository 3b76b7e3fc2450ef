package com.teltetix.client;

/**
 * Reports a width and height.
 */
public interface Dimensions {
	public int getWidth();
	public int getHeight();
}
