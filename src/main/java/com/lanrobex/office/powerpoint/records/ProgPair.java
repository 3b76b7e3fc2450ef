/*
 * Holds one SlideNumberAtom together with the ShapeTreeContainer that follows it, as built by
 * ProgBinaryContainer. Both references are stored as given, with no null check.
 */
package com.lanrobex.office.powerpoint.records;

public class ProgPair
{
	private SlideNumberAtom atom;
	private ShapeTreeContainer container;

	public ProgPair(SlideNumberAtom atom, ShapeTreeContainer container)
	{
		this.atom = atom;
		this.container = container;
	}

	public SlideNumberAtom getAtom()
	{
		return this.atom;
	}

	public ShapeTreeContainer getContainer()
	{
		return this.container;
	}

	public void setAtom(SlideNumberAtom atom)
	{
		this.atom = atom;
	}

	public void setContainer(ShapeTreeContainer container)
	{
		this.container = container;
	}
}
