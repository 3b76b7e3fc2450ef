package com.lanrobex.office.geometry2;

import android.graphics.Point;

import java.io.Serializable;

/**
 * <code>IntRectangle</code> specifies an area in a coordinate space that is
 * enclosed by its top-left point (<i>x</i>,&nbsp;<i>y</i>), its width, and
 * its height, all stored as <code>int</code> values.
 */
public class IntRectangle extends Shape implements Bounds, Serializable {

	private static final long serialVersionUID = -4345857070255674764L;

	/**
	 * The X coordinate of the upper-left corner of the rectangle.
	 */
	public int x;

	/**
	 * The Y coordinate of the upper-left corner of the rectangle.
	 */
	public int y;

	/**
	 * The width of the rectangle.
	 */
	public int width;

	/**
	 * The height of the rectangle.
	 */
	public int height;

	/**
	 * Constructs a rectangle from the specified <code>Point</code> and
	 * <code>Size</code>.
	 *
	 * @param p the upper-left corner
	 * @param d the size
	 */
	public IntRectangle(Point p, Size d) {
		this(p.x, p.y, d.width, d.height);
	}

	/**
	 * Constructs a rectangle at (0,&nbsp;0) with the specified
	 * <code>width</code> and <code>height</code>.
	 *
	 * @param width  the width of the rectangle
	 * @param height the height of the rectangle
	 */
	public IntRectangle(int width, int height) {
		this(0, 0, width, height);
	}

	/**
	 * Constructs a rectangle from the specified <code>x</code>,
	 * <code>y</code>, <code>width</code> and <code>height</code>.
	 */
	public IntRectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Constructs a rectangle whose top-left corner is the specified point
	 * and whose width and height are zero.
	 *
	 * @param upper the upper left <code>Point</code> of the rectangle
	 */
	public IntRectangle(Point upper) {
		this(upper.x, upper.y, 0, 0);
	}

	/**
	 * Constructs a rectangle with the values of the specified rectangle.
	 */
	public IntRectangle(IntRectangle r) {
		this(r.x, r.y, r.width, r.height);
	}

	/**
	 * Constructs a rectangle of the specified <code>size</code> at
	 * (0,&nbsp;0).
	 *
	 * @param size the size of the new rectangle
	 */
	public IntRectangle(Size size) {
		this(0, 0, size.width, size.height);
	}

	@Override
	public IntRectangle copy() {
		return new IntRectangle(this);
	}

	/**
	 * Enlarges this rectangle to the smallest rectangle that contains both
	 * the original rectangle and the specified point.
	 *
	 * @param newX the X coordinate of the new point
	 * @param newY the Y coordinate of the new point
	 */
	public void includePoint(int newX, int newY) {
		// The right and bottom edges are x + width and y + height. For example, (0,0,10,10) with
		// point (15,-5) becomes (0,-5,15,15).
		int x1 = Math.min(x, newX);
		int x2 = Math.max(x + width, newX);
		int y1 = Math.min(y, newY);
		int y2 = Math.max(y + height, newY);
		x = x1;
		y = y1;
		width = x2 - x1;
		height = y2 - y1;
	}

	/**
	 * Enlarges this rectangle to the smallest rectangle that contains both
	 * the original rectangle and the specified <code>Point</code>.
	 *
	 * @param pt the new <code>Point</code> to add to this rectangle
	 */
	public void includePoint(Point pt) {
		includePoint(pt.x, pt.y);
	}

	/**
	 * Enlarges this rectangle to the union of itself and the specified
	 * rectangle.
	 *
	 * @param r the specified rectangle
	 */
	public void includeRect(IntRectangle r) {
		// An empty rectangle still counts: (0,0,0,0) with (5,5,2,2) gives (0,0,7,7).
		int x1 = Math.min(x, r.x);
		int x2 = Math.max(x + width, r.x + r.width);
		int y1 = Math.min(y, r.y);
		int y2 = Math.max(y + height, r.y + r.height);
		x = x1;
		y = y1;
		width = x2 - x1;
		height = y2 - y1;
	}

	/**
	 * Grows the rectangle by <code>h</code> units on the left and right side
	 * and by <code>v</code> units at the top and bottom. Negative values
	 * shrink it; the resulting size is not checked.
	 *
	 * @param h the horizontal expansion
	 * @param v the vertical expansion
	 */
	public void inflate(int h, int v) {
		// Each side moves by h or v, so the size changes by twice that. For example, inflate(2,3)
		// on (10,10,4,4) gives (8,7,8,10).
		x -= h;
		y -= v;
		width += h * 2;
		height += v * 2;
	}

	/**
	 * Tests this rectangle against the specified rectangle, see
	 * {@link #intersects(int, int, int, int)}.
	 *
	 * @param r the specified rectangle
	 */
	public boolean intersects(IntRectangle r) {
		return intersects(r.x, r.y, r.width, r.height);
	}

	/**
	 * Computes the intersection of this rectangle with the specified
	 * rectangle. If the two rectangles do not intersect, the result is an
	 * empty rectangle.
	 *
	 * @param r the specified rectangle
	 * @return a new rectangle for the common area
	 */
	public IntRectangle intersection(IntRectangle r) {
		int tx1 = x;
		int ty1 = y;
		int rx1 = r.x;
		int ry1 = r.y;
		long tx2 = width + tx1;
		long ty2 = height + ty1;
		long rx2 = r.width + rx1;
		long ry2 = r.height + ry1;
		if (tx1 < rx1) tx1 = rx1;
        if (ty1 < ry1) ty1 = ry1;
		if (tx2 > rx2) tx2 = rx2;
		if (ty2 > ry2) ty2 = ry2;
		// For disjoint rectangles the width or height goes negative: (0,0,10,10) with (20,0,5,5)
		// gives (20,0,-10,5), which isEmpty reports as empty.
		tx2 -= tx1;
		ty2 -= ty1;
		// the size might underflow for disjoint rectangles
		if (tx2 < Integer.MIN_VALUE) tx2 = Integer.MIN_VALUE;
		if (ty2 < Integer.MIN_VALUE) ty2 = Integer.MIN_VALUE;
		return new IntRectangle(tx1, ty1, (int) tx2, (int) ty2);
	}

	/**
	 * Computes the union of this rectangle with the specified rectangle.
	 *
	 * @param     r the specified rectangle
	 * @return    the smallest rectangle containing both rectangles
	 */
	public IntRectangle union(IntRectangle r) {
		// Empty rectangles are not skipped, so a zero-size rectangle at (20,20) still stretches
		// the result to reach it.
		int x1 = Math.min(x, r.x);
		int x2 = Math.max(x + width, r.x + r.width);
		int y1 = Math.min(y, r.y);
		int y2 = Math.max(y + height, r.y + r.height);
		return new IntRectangle(x1, y1, x2 - x1, y2 - y1);
	}

	@Override
	public Shape createIntersection(Shape r) {
		// Any other Shape is handled by Shape.intersect into a new Shape.Double.
		if (!(r instanceof IntRectangle)) {
			Shape dest = new Shape.Double();
			Shape.intersect(this, r, dest);
			return dest;
		}
		return intersection((IntRectangle) r);
	}

	@Override
	public Shape createUnion(Shape r) {
		if (!(r instanceof IntRectangle)) {
			Shape dest = new Shape.Double();
			Shape.union(this, r, dest);
			return dest;
		}
		return union((IntRectangle) r);
	}

	@Override
	public double getX() {
		return x;
	}

	@Override
	public double getY() {
		return y;
	}

	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public double getHeight() {
		return height;
	}

	@Override
	public boolean isEmpty() {
		return (width <= 0 || height <= 0);
	}

	public boolean overlaps(IntRectangle r) {
		int x1 = width;
		int y1 = height;
		int x2 = r.width;
		int y2 = r.height;
		// A rectangle with non-positive width or height never overlaps anything.
		if (x2 <= 0 || y2 <= 0 || x1 <= 0 || y1 <= 0) {
			return false;
		}
		int tx = x;
		int ty = y;
		int rx = r.x;
		int ry = r.y;
		// Edges that only touch do not count: (0,0,10,10) and (10,0,5,5) give false.
		x2 += rx;
		y2 += ry;
		x1 += tx;
		y1 += ty;
		//      overflow || intersect
		return ((x2 < rx || x2 > tx) &&
				(y2 < ry || y2 > ty) &&
				(x1 < tx || x1 > rx) &&
				(y1 < ty || y1 > ry));
	}

	/**
	 * Determines whether the specified point is inside this rectangle,
	 * see {@link #contains(int, int)}.
	 */
	public boolean contains2(int px, int py) {
		return contains(px, py);
	}

	/**
	 * Determines whether the point <code>(px,py)</code> lies inside this
	 * rectangle or on its top or left edge.
	 */
	@Deprecated
	public boolean contains(int px, int py) {
		int right = this.width;
		int bottom = this.height;
		// The OR is negative when either width or height is. Zero sizes pass here but then fail
		// the strict test below.
		if ((right | bottom) < 0) {
			return false;
		}
		int left = this.x;
		int top = this.y;
		// The left and top edges are inside, but the right and bottom edges are not. For example,
		// (0,0,10,10) contains (0,0) but not (10,5).
		if (px < left || py < top) {
			return false;
		}
		right += left;
		bottom += top;
		//      overflow || inside
		return ((right < left || right > px) &&
				(bottom < top || bottom > py));
	}

	/**
	 * Checks whether the specified <code>Point</code> is inside this
	 * rectangle.
	 *
	 * @param p the specified <code>Point</code>
	 */
	public boolean contains(Point p) {
		return contains2(p.x, p.y);
	}

	/**
	 * Tells on which sides of this rectangle the specified point lies:
	 * 1 = left, 2 = top, 4 = right, 8 = bottom. An empty width or height
	 * sets both bits of that axis.
	 */
	@Override
	public int outcode(double px, double py) {
		int out = 0;
		// A non-positive width sets both horizontal bits, so every point gets a nonzero code.
		if (this.width <= 0) {
			out |= 1 | 4;
		} else if (!(px >= this.x)) {
			out |= 1;
		} else if (px > this.x + this.width) {
			out |= 4;
		}
		if (this.height <= 0) {
			out |= 2 | 8;
		} else if (!(py >= this.y)) {
			out |= 2;
		} else if (py > this.y + this.height) {
			out |= 8;
		}
		return out;
	}

	/**
	 * Returns the top-left corner of this rectangle.
	 */
	public Point toPoint() {
		return new Point(x, y);
	}

	/**
	 * Returns the width and height of this rectangle as a {@link Size}.
	 */
	public Size getSize() {
		return new Size(width, height);
	}

	/**
	 * Sets the bounds of this rectangle to the integer values which
	 * completely encompass the specified double values.
	 */
	@Override
	public void setBounds(double x, double y, double width, double height) {
		// Floor and ceil widen fractional bounds outward. For example, x 1.5 with width 2 gives x
		// 1 and width 3.
		int newx = (int) Math.floor(x);
		int newy = (int) Math.floor(y);
		int neww = (int) Math.ceil(x+width) - newx;
		int newh = (int) Math.ceil(y+height) - newy;
		setBounds2(newx, newy, neww, newh);
	}

	/**
	 * Sets the location and size of this rectangle.
	 */
	public void setBounds2(int newx, int newy, int neww, int newh) {
		reshape(newx, newy, neww, newh);
	}

	/**
	 * Moves this rectangle to the specified location.
	 * @param p the new top-left corner
	 */
	public void moveTo(Point p) {
		moveTo(p.x, p.y);
	}

	/**
	 * Moves this rectangle to the specified location.
	 * @param x, y the new top-left corner
	 */
	public void moveTo(int x, int y) {
		setLocation(x, y);
	}

	/**
	 * Translates this rectangle by <code>dx</code> along the X axis and
	 * <code>dy</code> along the Y axis.
	 */
	public void translate(int dx, int dy) {
		this.x += dx;
		this.y += dy;
	}

	/**
	 * Returns <code>true</code> if <code>obj</code> is an
	 * <code>IntRectangle</code> with the same <code>x</code>,
	 * <code>y</code>, <code>width</code> and <code>height</code>.
	 */
	@Override
	public boolean equals(Object obj) {
		// Only another IntRectangle can be equal.
		if (!(obj instanceof IntRectangle)) {
			super.equals(obj);
			return false;
		}
		IntRectangle r = (IntRectangle) obj;
		return ((x == r.x) && (y == r.y) && (width == r.width) && (height == r.height));
	}

	@Override
	public Shape copy2() {
		return new IntRectangle(this);
	}

	/**
	 * Returns a string representation of this rectangle and its values.
	 */
	@Override
	public String toString() {
		return getClass().getName()
				+ "[x=" + x +
				",y=" + y +
				",width=" + width +
				",height=" + height + "]";
	}
	
	/**
	 * Creates an empty rectangle at (0,&nbsp;0).
	 */
	public IntRectangle() {
		this(0, 0, 0, 0);
	}

	/**
	 * Sets the location, width and height of this rectangle without any
	 * checks.
	 */
	@Deprecated
	public void reshape(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Sets the location of the top-left corner of this rectangle.
	 */
	@Deprecated
	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Sets the width and height of this rectangle.
	 */
	@Deprecated
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Sets the width and height of this rectangle.
	 */
	public void resize(int width, int height) {
		setSize(width, height);
	}

	/**
	 * Sets the bounds of this rectangle to those of <code>r</code>.
	 * @param r the specified rectangle
	 */
	public void setBounds(IntRectangle r) {
		setBounds2(r.x, r.y, r.width, r.height);
	}

	/**
	 * Sets the width and height of this rectangle to the given size.
	 * @param size the new size
	 */
	public void resize(Size size) {
		resize(size.width, size.height);
	}

	/**
	 * Tests the rectangle given by <code>x</code>, <code>y</code>,
	 * <code>w</code> and <code>h</code> against this rectangle.
	 */
	public boolean intersects(int x, int y, int w, int h) {
		int w1 = this.width;
		int h1 = this.height;
		// A negative width or height on either rectangle gives false, but zero does not.
		if ((w1 | h1 | w | h) < 0) {
			return false;
		}
		int x1 = this.x;
		int y1 = this.y;
		// A rectangle starting left of or above this one always gives false, so partial overlap is
		// not enough.
		if (x < x1 || y < y1) {
			return false;
		}
		int right = w1 + x1;
		int otherRight = w + x;
		// A right edge past this one's right edge gives false: (5,0,10,5) against (0,0,10,10)
		// fails.
		if (otherRight > x) {
			if (right >= x1 && otherRight > right) {
				return false;
			}
		} else if (right >= x1 || otherRight > right) {
			return false;
		}
		// Passes when the given bottom edge is not below this one's: (2,2,3,3) against (0,0,10,10)
		// gives true.
		int bottom = h1 + y1;
		int otherBottom = h + y;
		return otherBottom <= y || bottom < y1 || otherBottom <= bottom;
	}

}
