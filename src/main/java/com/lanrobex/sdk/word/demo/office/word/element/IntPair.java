/*
 * Holds two mutable public integers; the constructor stores value in first, id in second.
 */
package com.lanrobex.sdk.word.demo.office.word.element;

/**
 * Pair of integer values.
 */
public class IntPair
{
	public int first;
	public int second;

	protected IntPair(int value, int id)
	{
		this.first = value;
		this.second = id;
	}
}
