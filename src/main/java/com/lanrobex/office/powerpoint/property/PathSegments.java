/*
 * Path segment value whose contents come from getSegments; matches compares two values by array
 * contents, so a CustomSegments holding {4, 3} matches SEGMENTS_4_3. Each constant is an anonymous
 * subclass that returns a fresh array on every getSegments call, so a caller changing the returned
 * array does not alter the constant.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.Arrays;

public abstract class PathSegments implements PropertyValue {

    private static final long serialVersionUID = -542247487011328364L;

    @Override
    public boolean matches(PropertyValue other) {
        if (other instanceof PathSegments) {
            int[] otherSegments = ((PathSegments) other).getSegments();
            // Order and length both count: {4, 3, 1, 3} does not match {4, 3}.
            return Arrays.equals(getSegments(), otherSegments);
        } else {
            return false;
        }
    }


    public abstract int[] getSegments(); 
    
	/**
	 * Returns null, so it matches any PathSegments whose getSegments also returns null, such as a
	 * CustomSegments built with null, because Arrays.equals treats two nulls as equal.
	 */
	public static final PathSegments NULL_PATH = new PathSegments() {
		public int[] getSegments() {
			return null;
		};
	};
		
	public static final PathSegments SEGMENTS_4_3 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 4, 3 };
		};
	};

	public static final PathSegments SEGMENTS_4_3_1_3 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 4, 3, 1, 3 };
		};
	};

	public static final PathSegments SEGMENTS_1_3 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 1, 3 };
		};
	};

	public static final PathSegments SEGMENTS_8_3 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 8, 3 };
		};
	};

	public static final PathSegments SEGMENTS_8_3_1_3 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 8, 3, 1, 3 };
		};
	};

	public static final PathSegments SEGMENTS_8_3_1_3_1_3 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 8, 3, 1, 3,1,3 };
		};
	};

	public static final PathSegments SEGMENTS_1 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 1 };
		};
	};


	public static final PathSegments SEGMENTS_3_1 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 3, 1 };
		};
	};
	public static final PathSegments SEGMENTS_3_1_1_1 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 3, 1,1,1 };
		};
	};

	public static final PathSegments SEGMENTS_3_1_1_1_1_1 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 3, 1,1,1,1,1 };
		};
	};

	public static final PathSegments SEGMENTS_1_1 = new PathSegments() {

		public int[] getSegments() {
			return new int[] { 1,1 };
		};
	};

	public PathSegments() {
	}
	
	
	
}
