// Stand-in for the shrunk Guava immutable list the engines call as g; hands on to Guava's ImmutableList.
package com.google.a.b;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collection;

public final class g<E> extends AbstractList<E> implements Serializable {
	private final ImmutableList<E> list;

	private g(ImmutableList<E> list) {
		this.list = list;
	}

	public static <E> g<E> a(Collection<? extends E> elements) {
		return new g<E>(ImmutableList.copyOf(elements));
	}

	public static <E> g<E> a(E element) {
		return new g<E>(ImmutableList.of(element));
	}

	public static <E> g<E> a(E first, E second) {
		return new g<E>(ImmutableList.of(first, second));
	}

	@Override
	public E get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}
}
