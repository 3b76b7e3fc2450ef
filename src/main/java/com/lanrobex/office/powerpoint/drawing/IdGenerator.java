/*
 * Hands out increasing long ids, optionally prefixed, and records every value it issues or is
 * given so repeats can be detected. next() advances the high mark last, add() records an external
 * id and raises the mark if needed, and contains() scans the record.
 */
package com.lanrobex.office.powerpoint.drawing;

public class IdGenerator {

	private long last;

	private String prefix;

	private int count = 0;

	private static final int CHUNK_SIZE = 10;

	/**
	 * roundUpToChunk(10) is 10, so the record starts with room for ten values.
	 */
	private long[] values = new long[roundUpToChunk(CHUNK_SIZE)];

	private GeneratorKey key;

	public IdGenerator(long start) {
		this(start, null);
	}

	public IdGenerator(long start, String prefix) {
		this.last = start;
		this.prefix = prefix;
	}

	private int roundUpToChunk(int index) {
		return ((index + CHUNK_SIZE - 1) / CHUNK_SIZE) * CHUNK_SIZE;
	}

	void setKey(GeneratorKey key) {
		this.key = key;
	}

	private void growIfFull() {
		// Grows by CHUNK_SIZE only when every slot is used, so at count 10 the array goes from 10
		// to 20 slots.
		if (count == values.length) {
			long[] copy = new long[values.length + CHUNK_SIZE];
			System.arraycopy(values, 0, copy, 0, count);
			values = copy;
		}
	}

	public synchronized PrefixedId current() {
		return new PrefixedId(prefix, last, key);
	}

	public PrefixedId parse(String pk) {
		long value = PrefixedId.parse(prefix, pk);
		return new PrefixedId(prefix, value, key);
	}

	public synchronized void add(PrefixedId key) {
		growIfFull();
		long value = key.getValue();
		// Every recorded value is at or below last, so only such values can collide and need the
		// scan.
		if (value <= last) {
			for (int i = 0; i < count; i++) {
				if (values[i] == value) {
					throw new IllegalArgumentException("Key already exists. Key value : "
							+ key.getValue());
				}
			}
			values[count++] = value;
		} else {
			values[count++] = value;
			last = value;
		}
	}

	/**
	 * Whether the value of the id was already handed out or added.
	 */
	public synchronized boolean contains(PrefixedId key) {
		for (int i = 0; i < count; i++) {
			if (values[i] == key.getValue()) {
				return true;
			}
		}
		return false;
	}

	public synchronized PrefixedId next() {
		growIfFull();
		// With start 5 the first call returns 6, so the start value itself is never issued or
		// recorded.
		last = last + 1;
		values[count++] = last;
		return new PrefixedId(prefix, last, key);
	}

}
