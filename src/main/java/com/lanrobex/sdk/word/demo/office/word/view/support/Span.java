package com.lanrobex.sdk.word.demo.office.word.view.support;

/**
 * Stores a set of two integer whose <code>start</code> value represents the
 * starting offset and <code>length</code> value representing the length.
 * This class is similar to the {@link IntRect} except there are only width values.
 */
public final class Span {
    /** Starting offset of this span */
    private int start;

    /** Length of the span (ending offset - starting offset) */
    private int length;

    /**
     * Default constructor for a span. All values are initialized to 0.
     */
    public Span() {

    }

    /**
     * Create a new span with the given <code>start</code> and <code>length</code>.
     *
     * @param start
     *            Starting offset of the span
     * @param length
     *            Length of the span (ending offset = <code>start</code> +
     *            <code>length</code>)
     */
    public Span(int start, int length) {
        super();
        this.start = start;
        this.length = length;
    }

    /**
     * Get the end offset of this span as defined by <code>start + length</code>.
     *
     * @return End offset of the span.
     */
    public final int getEnd() {
        return start + length;
    }

    /**
     * Create the union of this span with the range defined by the given <code>
     * s</code> and <code>l</code>. The union is stored internally in this span.
     *
     * @param s
     *            Start offset of the range to merge.
     * @param l
     *            Length of the range to merge.
     */
    public final void union(int s, int l) {
        // The result covers both ranges and any gap between them. For example, span (2, 3) ending
        // at 5, merged with (4, 6) ending at 10, becomes start 2 with length 8.
        int e = s + l;
        int s2 = Math.min(s, start);
        int e2 = Math.max(e, start + length);
        start = s2;
        length = e2 - s2;
    }

    public final void unionWith(Span r2) {
        union(r2.start, r2.length);
    }

    /**
     * Find out if this span contains the position specified by <code>pos</code>.
     *
     * @param pos
     *            Position for which to test this span.
     *
     * @return true if <code>pos</code> is at or after the start and before
     *         the end of the span.
     */
    public final boolean contains(int pos) {
        // The end is exclusive, so a zero-length span contains nothing.
        return (start <= pos) && (pos < start + length);
    }

    /**
     * Returns value of {@link #length}.
     *
     * @return <code>length</code>
     */
    public final int getLength() {
        return length;
    }

    /**
     * Shift this spans start by the offset specified. Shifting
     * translates the position without affecting the length or size of the span.
     *
     * @param v
     *            Offset to shift this span over.
     */
    public void shift(int v) {
        // Only the start moves, so the end moves by the same amount.
        start = start + v;
    }

    /**
     * Initialise this span with the given <code>start</code> and
     * <code>length</code> values. Modifies {@link #start} and
     * {@link #length} internal values.
     *
     * @param start
     *            Starting offset of the span
     * @param length
     *            Length of the span (ending offset = <code>start</code> +
     *            <code>length</code>)
     */
    public final void set(int start, int length) {
        this.start = start;
        this.length = length;
    }

    /**
     * Copy the <code>s</code> span into this span.
     *
     * @param s
     *            Source span from which to copy
     */
    public final void copyFrom(Span s) {
        this.start = s.start;
        this.length = s.length;
    }

    /**
     * Get the start offset of this span.
     *
     * @return {@link #start}
     */
    public final int getStart() {
        return start;
    }

    @Override
    public String toString() {
        return "[start=" + start + "]&&[end=" + (start + length) + "] ";
    }
}
