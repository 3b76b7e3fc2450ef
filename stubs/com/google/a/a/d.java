// Stand-in for the shrunk Guava Preconditions class the engines call as d; hands on to Guava.
package com.google.a.a;

import com.google.common.base.Preconditions;

public final class d {

	private d() {
	}

	public static <T> T a(T reference) {
		return Preconditions.checkNotNull(reference);
	}

	public static void a(boolean expression) {
		Preconditions.checkArgument(expression);
	}

	public static void a(boolean expression, Object message) {
		Preconditions.checkArgument(expression, message);
	}

	public static void b(boolean expression) {
		Preconditions.checkState(expression);
	}

	public static void b(boolean expression, Object message) {
		Preconditions.checkState(expression, message);
	}

	public static int a(int index, int size) {
		return Preconditions.checkElementIndex(index, size);
	}

	public static int b(int index, int size) {
		return Preconditions.checkPositionIndex(index, size);
	}

	public static int b(int index, int size, String desc) {
		return Preconditions.checkPositionIndex(index, size, desc);
	}

	public static void a(int start, int end, int size) {
		Preconditions.checkPositionIndexes(start, end, size);
	}
}
