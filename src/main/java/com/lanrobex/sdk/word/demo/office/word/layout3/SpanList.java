/*
 * Keeps a list of ranges (Span) over integer positions, ordered by start, and answers lookups
 * against them. markSpan and insertSpan add ranges and merge any spans they touch; insertSpan also
 * shifts every later range by the inserted length, while removeSpan cuts a range out without
 * shifting. findSpan, locateGap, nextBoundary and isFree each scan from the front and rely on that
 * ordering to stop early.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.view.support.Span;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class SpanList
{
    /**
     * Spans in ascending start order; a LinkedList, so insertions and removals through the
     * iterator need no copying.
     */
    List spans;

    /**
     * Returns the span containing pos, or else the nearer neighbour: e.g. with a span ending at 10
     * and the next one starting at 20, pos 14 gives distances 4 and 6 and returns the first, and
     * ties go to the earlier span. Before the first span it returns that span, after the last one
     * the last span, and null on an empty list.
     */
    public Span findSpan(int pos)
    {
        Span best = null;
        for (final Span s : (List<Span>) spans) {
            if (s.contains(pos)) {
                return s;
            }
            if (pos >= s.getStart()) {
                best = s;
            } else {
                if (best != null) {
                    int dist1 = pos - best.getEnd();
                    int dist2 = s.getStart() - pos;
                    if (dist1 <= dist2) {
                        return best;
                    }
                }
                return s;
            }
        }
        return best;
    }

    public SpanList() {
        spans = new LinkedList();
    }

    /**
     * Opens len positions at start: the span reached first absorbs the insertion or a new span is
     * placed before it, touching neighbours are merged in, and the spans after it move right by
     * len. On an empty list the new span is simply added.
     */
    public void insertSpan(int start, int len) {
        final ListIterator it = spans.listIterator();
        while (it.hasNext()) {
            final Span span = (Span)it.next();
            if (span.getEnd() > start) {
                break;
            }
        }
        Span combo = null;
        if (it.hasPrevious()) {
            combo = (Span)it.previous();
            if (start >= combo.getStart()) {
                combo.union(start, combo.getEnd() + len - start);
            } else {
                it.add(new Span(start, len));
                combo = (Span)it.previous();
            }
            // Walks back, merging earlier spans that reach the combined span's start, then moves
            // the iterator forward to it again.
            while (it.hasPrevious()) {
                final Span p = (Span)it.previous();
                if (p.getEnd() < combo.getStart()) {
                    break;
                }
                combo.unionWith(p);
                it.remove();
            }
            while (it.next() != combo) {
            }
            // Later spans are shifted first and merged only if they then start within the combined
            // span; the ordering lets the rest be shifted without checks.
            while (it.hasNext()) {
                final Span p = (Span)it.next();
                p.shift(len);
                if (p.getStart() > combo.getEnd()) {
                    break;
                }
                combo.unionWith(p);
                it.remove();
            }
            while (it.hasNext()) {
                final Span p = (Span)it.next();
                p.shift(len);
            }
        } else {
            it.add(new Span(start, len));
        }
    }

    /**
     * Returns false and copies the span when pos lies inside one; otherwise returns true with
     * result set to the gap around pos, from the previous span's end (0 if none) to the next
     * span's start. E.g. a span ending at 10, the next starting at 20 and pos 12 give start 10 and
     * length 10; with no later span the length is -1.
     */
    public boolean locateGap(final int pos, final Span result) {
        int start = 0;
        for (final Span s : (List<Span>) this.spans) {
            if (s.contains(pos)) {
                if (result != null) {
                    result.copyFrom(s);
                }
                return false;
            }
            if (pos >= s.getStart()) {
                start = s.getEnd();
            } else {
                if (result != null) {
                    result.set(start, s.getStart() - start);
                }
                return true;
            }
        }
        if (result != null) {
            result.set(start, -1);
        }
        return true;
    }

    /**
     * Returns pos if it lies in a span, else the position just before the next span (a next start
     * of 20 gives 19), or Integer.MAX_VALUE when no span follows.
     */
    public int nextBoundary(int pos) {
        for (final Span s : (List<Span>) spans) {
            if (s.contains(pos)) {
                return pos;
            }
            if (pos < s.getStart()) {
                pos = s.getStart() - 1;
                return pos;
            }
        }
        pos = Integer.MAX_VALUE;
        return pos;
    }

    /**
     * Like insertSpan but without shifting: the range is merged with each span it overlaps or
     * touches, or it is inserted in order as a new span.
     */
    public void markSpan(int start, int len) {
        final ListIterator it = spans.listIterator();
        while (it.hasNext()) {
            final Span span = (Span)it.next();
            if (span.getEnd() > start) {
                break;
            }
        }
        Span combo = null;
        if (it.hasPrevious()) {
            combo = (Span)it.previous();
            if (start + len >= combo.getStart() && start <= combo.getEnd()) {
                combo.union(start, len);
            } else {
                // Only when the search loop ran off the end does the range lie after the last
                // span, so the iterator steps past that span to append.
                if (start > combo.getEnd()) {
                    it.next();
                }
                it.add(new Span(start, len));
                combo = (Span)it.previous();
            }
            while (it.hasPrevious()) {
                final Span p = (Span)it.previous();
                if (p.getEnd() < combo.getStart()) {
                    break;
                }
                combo.unionWith(p);
                it.remove();
            }
            while (it.next() != combo) {
            }
            // No break here: the scan runs to the end, merging each span that starts within the
            // grown span.
            while (it.hasNext()) {
                final Span p = (Span)it.next();
                if (p.getStart() <= combo.getEnd()) {
                    combo.unionWith(p);
                    it.remove();
                }
            }
        } else {
            it.add(new Span(start, len));
        }
    }

    /**
     * True when no span overlaps [start, start + len); the scan returns true at the first span
     * starting beyond that range.
     */
    public boolean isFree(final int start, final int len) {
        for (final Span s : (List<Span>) spans) {
            if (s.getStart() >= start + len || start >= s.getEnd()) {
                if (start + len < s.getStart()) {
                    return true;
                }
                continue;
            }
            else {
                return false;
            }
        }
        return true;
    }

    /**
     * Cuts [start, start + len) out of the spans in place: spans inside it are removed, ones
     * overlapping an end are trimmed, and one that contains the range is split. It stops after the
     * first span that reaches past the range, since the later ones start after it.
     */
    public void removeSpan(int start, final int len) {
        final ListIterator it = spans.listIterator();
        while (it.hasNext()) {
            final Span p = (Span)it.next();
            if (start + len < p.getStart() || p.getEnd() < start) {
                continue;
            }
            if (start > p.getStart()) {
                if (p.getEnd() <= start + len) {
                    final int mid = p.getStart();
                    p.set(mid, start - mid);
                    continue;
                }
                // The removed range lies inside the span: keep the head and add the tail.
                final int mid = p.getStart();
                final int end = start + len;
                final int len2 = p.getEnd() - end;
                p.set(mid, start - mid);
                it.add(new Span(end, len2));
            } else {
                if (p.getEnd() <= start + len) {
                    it.remove();
                    continue;
                }
                final int end = start + len;
                p.set(end, p.getEnd() - end);
            }
            break;
        }
    }

    /**
     * Lists the class name and then each span prefixed by its index.
     */
    @Override
    public String toString() {
        final Iterator it = spans.iterator();
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append(" childs[");
        int i = 0;
        while (it.hasNext()) {
            final Span span = (Span)it.next();
            sb.append(i).append("-(");
            sb.append(span).append(")");
            ++i;
        }
        return sb.toString();
    }
}
