/*
 * An abstract rectangle whose static intersect and union read only the getters and write through
 * setBounds on a destination, so they work across any subclasses. Double stores the four values as
 * public double fields, and its create and copy methods always return new objects.
 */
package com.lanrobex.office.geometry2;

/**
 * A rectangle given by its top-left corner, width and height; subclasses choose how the values
 * are stored.
 */
public abstract class Shape {

	public abstract double getX();

	public abstract double getY();

	public abstract double getWidth();

	public abstract double getHeight();

	public abstract boolean isEmpty();

	public abstract void setBounds(double x, double y, double width, double height);

	/**
	 * Bits telling on which sides the point lies: 1 left, 2 top, 4 right, 8 bottom.
	 */
	public abstract int outcode(double px, double py);

	public abstract Shape createIntersection(Shape r);

	public abstract Shape createUnion(Shape r);

	public abstract Shape copy();

	/**
	 * Stores in dest the common area of src1 and src2.
	 */
	public static void intersect(Shape src1, Shape src2, Shape dest) {
		double x1 = Math.max(src1.getX(), src2.getX());
		double y1 = Math.max(src1.getY(), src2.getY());
		double x2 = Math.min(src1.getX() + src1.getWidth(), src2.getX() + src2.getWidth());
		double y2 = Math.min(src1.getY() + src1.getHeight(), src2.getY() + src2.getHeight());
		// Every input is read before dest is set, so dest may be one of the sources. Without
		// overlap the size goes negative: x spans 0-10 and 20-30 give x1 = 20 and x2 = 10, so the
		// width is -10, which Double.isEmpty reports as empty.
		dest.setBounds(x1, y1, x2 - x1, y2 - y1);
	}

	/**
	 * Stores in dest the smallest rectangle holding src1 and src2.
	 */
	public static void union(Shape src1, Shape src2, Shape dest) {
		double x1 = Math.min(src1.getX(), src2.getX());
		double y1 = Math.min(src1.getY(), src2.getY());
		double x2 = Math.max(src1.getX() + src1.getWidth(), src2.getX() + src2.getWidth());
		double y2 = Math.max(src1.getY() + src1.getHeight(), src2.getY() + src2.getHeight());
		// Emptiness is ignored here, so an empty or negative-sized rectangle still stretches the
		// result toward its corner.
		dest.setBounds(x1, y1, x2 - x1, y2 - y1);
	}

	/**
	 * A rectangle stored as double values.
	 */
	public static class Double extends Shape implements Bounds {
		public double x;
		public double y;
		public double width;
		public double height;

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
			// A zero width or height counts as empty, so a rectangle of width 0 is empty even
			// though it has a position.
			return width <= 0 || height <= 0;
		}

		@Override
		public void setBounds(double x, double y, double width, double height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		@Override
		public int outcode(double px, double py) {
			int out = 0;
			// With no width, the point is marked both left and right (1 | 4), so every point
			// counts as outside. Points exactly on an edge are inside: for x = 0 and width 10, px
			// = 10 adds no bit.
			if (width <= 0) {
				out |= 1 | 4;
			} else if (px < x) {
				out |= 1;
			} else if (px > x + width) {
				out |= 4;
			}
			if (height <= 0) {
				out |= 2 | 8;
			} else if (py < y) {
				out |= 2;
			} else if (py > y + height) {
				out |= 8;
			}
			return out;
		}

		@Override
		public Shape createIntersection(Shape r) {
			Shape dest = new Double();
			intersect(this, r, dest);
			return dest;
		}

		@Override
		public Shape createUnion(Shape r) {
			Shape dest = new Double();
			union(this, r, dest);
			return dest;
		}

		@Override
		public Shape copy() {
			// copy shares copy2's result, a new Double with the same four values, so later changes
			// to either object do not affect the other.
			return copy2();
		}

		@Override
		public Shape copy2() {
			Double copy = new Double();
			copy.setBounds(x, y, width, height);
			return copy;
		}
	}
}
