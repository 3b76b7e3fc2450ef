package com.lanrobex.office.powerpoint.records;

/**
 * Holder for a slide number atom and the shape tree that followed it. Neither value is checked for
 * null.
 */
public class ProgPair
{
	private SlideNumberAtom atom;
	private ShapeTreeContainer container;

	public ProgPair(SlideNumberAtom paramSlideNumberAtom, ShapeTreeContainer paramShapeTreeContainer)
	{
		this.atom = paramSlideNumberAtom;
		this.container = paramShapeTreeContainer;
	}

	public SlideNumberAtom getAtom()
	{
		return this.atom;
	}

	public ShapeTreeContainer getContainer()
	{
		return this.container;
	}

	public void setAtom(SlideNumberAtom paramSlideNumberAtom)
	{
		this.atom = paramSlideNumberAtom;
	}

	public void setContainer(ShapeTreeContainer paramShapeTreeContainer)
	{
		this.container = paramShapeTreeContainer;
	}
}
