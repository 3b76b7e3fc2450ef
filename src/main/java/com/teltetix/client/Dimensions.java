package com.teltetix.client;

/**
 * Reports the projector's regions: how many, and which one is ours.
 */
public interface Dimensions {
	public int getRows();
	public int getColumns();
}
