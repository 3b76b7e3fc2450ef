package com.lanrobex.office.powerpoint.text.rope;

import com.google.common.base.Preconditions;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;
import com.lanrobex.office.powerpoint.edit.TextBuffer;

/**
 * Two-level rope: each slot from 1 to used-1 holds a TextRope whose pieces are TextSlices over the
 * shared store; offsets[i] is the end position of node i, with offsets[0] as the base.
 */
public class TextTree extends TextNodeBase implements TextEditor {
	private static final long serialVersionUID = -941767502102427885L;
	
	/**
	 * The blocking factor of the tree.
	 */
	private final static int MIN_CHILDREN = 2;

	/**
	 * The maximum length(or count of contained chars) of a text piece.
	 */
	private final static int MAX_PIECE_LENGTH = 512;

	/**
	 * The text store backing the pieces.
	 */
	protected TextStore store;

	/**
	 * Starts with one empty node, so append and lastPiece always find a last node to extend.
	 */
	public TextTree(String text, boolean writeOnly) throws IOException {
		store = new TextStore(text, writeOnly);
		appendSlice(newNode());
	}

	/**
	 * Creates new nodes holding the pieces of <code>pre</code>,
	 * <code>nodes</code> and <code>suf</code>, distributed evenly over them.
	 * 
	 * @param pre
	 *            rope before insert, can be partially filled
	 * @param nodes
	 *            array of inserting piece
	 * @param suf
	 *            rope following insert, can be partially filled
	 * @return vector of contained TextRopes.
	 */
	private Vector buildNodes(TextRope pre, TextSlice[] nodes, TextRope suf) {
		Vector resultNodes = new Vector();
		TextRope node = new TextRope();
		resultNodes.add(node);

		// Slot 0 of pre and suf is not a piece, hence used - 1 pieces from each; totalCount is the
		// number of pieces to redistribute.
		int totalCount = nodes.length + (pre != null ? pre.used - 1 : 0)
				+ (suf != null ? suf.used - 1 : 0);
		Preconditions.checkState(totalCount > 0);
		// compute optimum node count and distribution
		int c = node.getMaxCapacity();
		// Node count is a ceiling over c - 1 usable slots; for example, 10 pieces with c = 5 gives
		// (10 + 3) / 4 = 3 nodes.
		int maxCount = (totalCount + c - 2) / (c - 1);
		// Pieces per node is again a ceiling; with 10 pieces over 3 nodes this gives 4, so the
		// nodes fill as 4, 4 and 2.
		int nodeCount = (totalCount + maxCount - 1) / maxCount;
		int childSize = nodeCount;

		if (pre != null) {
			fillNodes(resultNodes, (TextSlice[]) pre.slots, 1, pre.used,
					childSize);
		}
		// pre, nodes and suf are packed in this order into one run of nodes, so text order is kept
		// across the boundaries.
		fillNodes(resultNodes, nodes, 0, nodes.length, childSize);
		if (suf != null) {
			fillNodes(resultNodes, (TextSlice[]) suf.slots, 1, suf.used,
					childSize);
		}
		// fillNodes leaves a fresh empty node at the end, which holds no piece.
		resultNodes.removeElementAt(resultNodes.size() - 1);
		return resultNodes;
	}

	/**
	 * Structurally updates the tree for replacing or insertion nodes at
	 * <code>start</code>.
	 * 
	 * @param start
	 *            index of slots in this tree to be replaced or for insertion
	 * @param count
	 *            original slot count of nodes to be replaced by
	 * @param nodes
	 *            elements to be inserted or replaced
	 * @param length
	 *            total length of nodes
	 */
	private void spliceNodes(int start, int count, Vector nodes, int length) {
		Preconditions.checkArgument(length > 0);
		Preconditions.checkPositionIndex(start, used);
		Preconditions.checkArgument(count > 0 && start + count <= used);

		// A positive delta means the new nodes outnumber the replaced ones, so a gap is opened; a
		// negative delta shrinks the slots instead.
		int delta = nodes.size() - count;
		if (delta >= 0) {
			// grow until there are enough spare slots
			while (spareSlots() <= delta)
				grow();
			openGap(start + count, delta, length);
		} else {
			Preconditions.checkArgument(length >= 0);
			removeRange(start + count, -delta, -length);
		}
		// After the gap or removal, exactly nodes.size() slots starting at start are overwritten
		// with the rebuilt nodes.
		for (int i = 0; i < nodes.size(); ++i) {
			TextRope child = (TextRope) nodes.elementAt(i);
			((TextRope[]) slots)[start] = child;
			offsets[start] = offsets[start - 1] + child.length();
			start++;
		}
		used += delta;
	}

	/**
	 * Releases the store before default serialization so that its buffer state is settled when
	 * written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		store.release();
		out.defaultWriteObject();
	}

	/**
	 * Fills array and return vector for return value of {@link
	 * #buildNodes(TextRope, TextSlice[], TextRope)}.
	 * 
	 * @param result
	 *            vector for slotting {@link TextSlice}
	 * @param nodes
	 *            source
	 */
	private void fillNodes(Vector result, TextSlice[] nodes, int begin, int end,
			int childCount) {
		// Filling continues into the last node of result, so consecutive calls pack pieces across
		// node boundaries; each pass leaves a fresh node at the end.
		TextRope child = (TextRope) result.lastElement();
		while (begin < end) {
			begin += child.appendRange(nodes, begin, Math.min(end - begin,
					childCount));
			child = new TextRope();
			result.add(child);
		}
	}

	/**
	 * Split large strings into <code>TextSlice</code>.
	 * 
	 * @param cs
	 *            string to be inserted
	 * @return array of pieces
	 */
	private TextSlice[] createPieces(CharSequence cs) {
		// Ceiling division; for example, 1100 chars gives 3 pieces of 512, 512 and 76.
		int pieceCount = (cs.length() + MAX_PIECE_LENGTH - 1)
				/ MAX_PIECE_LENGTH;
		TextSlice[] pieces = new TextSlice[pieceCount];
		StringBufferText store = this.store.buffer();

		// All text is appended to the store once, and the pieces are windows over consecutive
		// store ranges starting at the old store end.
		int cp = store.length();
		store.append(cs);
		int remaining = cs.length();
		for (int i = 0; i < pieces.length; i++) {
			int subLen = Math.min(MAX_PIECE_LENGTH, remaining);
			pieces[i] = new TextSlice(store, cp, subLen);
			cp += subLen;
			remaining -= subLen;
		}
		return pieces;
	}

	/**
	 * Splits the contained slot at <code>index</code> into two nodes.
	 * Supposing that node of <code>index</code> is full.
	 * 
	 * @param index
	 *            slot index to be split
	 */
	private void splitNode(int index) {
		TextRope node = ((TextRope[]) slots)[index];
		Preconditions.checkState(node.isFull());
		ensureRoom();
		TextRope[] halves = node.split();
		// Shifts the slots from index up by one, working from the top down so that no slot is
		// overwritten before it is copied.
		for (int i = used - 1; i >= index; --i) {
			this.offsets[i + 1] = offsets[i];
			((TextRope[]) this.slots)[i + 1] = ((TextRope[]) this.slots)[i];
		}
		((TextRope[]) slots)[index] = halves[0];
		((TextRope[]) slots)[index + 1] = halves[1];
		// offsets[index + 1] keeps the old end of the node, so only the boundary between the two
		// halves needs computing.
		offsets[index] = offsets[index - 1] + halves[0].length();
		used++;
	}

	/**
	 * Deletes <i>length</i> chars starting at index <i>start</i>.
	 * 
	 * @param start
	 *            start index of region to be deleted
	 * @param pieceIndex
	 *            index of the node containing <code>start</code>
	 * @param length
	 *            length of region to be deleted
	 */
	private void deleteRange(int start, int pieceIndex, int length) {
		int cur = start;
		int remaining = length;
		int index = pieceIndex;
		int removed = 0;
		while (remaining > 0) {
			// offsets[index - 1] is the start of the node, so offset is the position inside it.
			int offset = cur - this.offsets[index - 1];
			int regionLen = Math.min(this.offsets[index] - cur, remaining);
			// A region equal to the whole node length means the entire node is dropped, not
			// edited.
			if (regionLen == this.offsets[index] - this.offsets[index - 1]) {
				// the whole node is covered
				removed++;
			} else {
				// Only the first node can be cut in the middle and need a spare slot; later nodes
				// are either fully covered or cut at their head.
				if (((TextRope[]) slots)[index].spareSlots() < 1) {
					Preconditions.checkState(index == pieceIndex);
					((TextRope[]) slots)[index].grow();
				}
				((TextRope[]) slots)[index].deleteRange(offset, regionLen);
			}
			cur += regionLen;
			remaining -= regionLen;
			index++;
		}
		// a partially deleted first node keeps its head
		if (this.offsets[pieceIndex - 1] != start
				&& start + length >= this.offsets[pieceIndex])
			this.offsets[pieceIndex++] = start;
		// With no whole node removed, the node count is unchanged and only the following offsets
		// move.
		if (removed <= 0) {
			// just adjust offsets
			shiftOffsets(pieceIndex, -length);
		} else {
			// remove nodes and adjust offsets
			removeRange(pieceIndex + removed, removed, length);
			used -= removed;
		}
	}

	/**
	 * Computes the start offset of the piece containing the text position.
	 * Used for the start of a {@link TreeSpan}.
	 */
	private int offsetOf(int index, int position) {
		// position must lie inside node index; the result is the tree position where the
		// containing piece starts.
		Preconditions.checkArgument(position >= offsets[index - 1]
				&& position < offsets[index]);
		Preconditions.checkPositionIndex(index, used);
		TextRope node = ((TextRope[]) slots)[index];
		int nodeOffset = offsets[index - 1];
		int pieceIndex = node.findSlot(position - nodeOffset);
		return nodeOffset + node.offsets[pieceIndex - 1];
	}

	/**
	 * @return last piece in tree, or <code>null</code> if empty tree
	 */
	private TextSlice lastPiece() {
		TextSlice p;
		if (this.used == 0) {
			p = null;
		} else {
			TextRope n = ((TextRope[]) this.slots)[used - 1];
			// An empty last node yields null, so append then has no piece to extend and creates
			// new ones.
			p = n.used == 0 ? null
					: ((TextSlice[]) n.slots)[n.used - 1];
		}
		return p;
	}

	/**
	 * @return length of tree
	 */
	@Override
	public int length() {
		synchronized (this) {
			// The end offset of the last slot is the total length; the initial empty node keeps
			// used at least 1.
			return offsets[used - 1];
		}
	}

	// ---------- implements TextEditor ----------

	/**
	 * Removes a range from the tree, merging it into <code>text</code> when
	 * that span directly follows it.
	 * 
	 * @param text
	 * @param start
	 * @param length
	 * @return the span covering the removed range
	 */
	@Override
	public TextBuffer replace(int start, int length, TextBuffer text) {

		TreeSpan span;
		// A TreeSpan passed in is merged only when the new deletion ends exactly where it starts,
		// as with repeated backspace; otherwise a new span is made.
		if (text == null || !(text instanceof TreeSpan)) {
			span = createView(start, length);
		} else {
			span = (TreeSpan) text;
			Preconditions.checkState(span.covers(start, length));
			span.merge(createView(start, length));
		}
		return span;
	}

	/**
	 * @param start
	 * @param length
	 * @param pieces
	 * @return span for undoing the insertion
	 */
	protected TextBuffer insertPieces(int start, int length, TextSlice[] pieces) {
		// The span is created before the tree changes so that it records the original start and
		// length.
		PendingInsert span = new PendingInsert(this, start, length);
		replacePieces(start, length, pieces);
		return span;
	}

	/**
	 * Inserts <code>CharSequence</code> to a certain position, creating and
	 * filling pieces returning the inserting span for later
	 * <code>undo</code>.
	 * 
	 * @param start
	 * @param text
	 * @param span
	 * @return span of the insertion
	 */
	@Override
	public TextBuffer insert(int start, CharSequence text, TextBuffer span) {
		TextBuffer result;
		Preconditions.checkArgument(text.length() != 0);
		// Typing that continues a PendingInsert at its end extends the same undo unit instead of
		// starting a new one.
		if (span == null || !(span instanceof PendingInsert)) {
			TextSlice[] pieces = createPieces(text);
			result = insertPieces(start, text.length(), pieces);
		} else {
			PendingInsert ins = (PendingInsert) span;
			result = ins;
			Preconditions.checkState(ins.endsAt(start));
			StringBufferText buffer = store.buffer();
			int cp = buffer.length();
			buffer.append(text);
			// extend the preceding piece while it stays within the limit
			if (pieceAt(start - 1).length() + text.length() <= MAX_PIECE_LENGTH) {
				extendPiece(start, text.length(), ins);
			} else {
				// A single new piece may hold at most 512 chars, so longer continuation text is
				// rejected here.
				Preconditions.checkState(text.length() <= MAX_PIECE_LENGTH);
				insertPiece(start, new TextSlice(buffer, cp, text.length()), ins);
			}
		}
		return result;
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return new TreeSubSequence(this, start, end);
	}
	
	// ---------- package access ----------

	/**
	 * Structurally updates the tree for inserting multiple pieces.
	 * 
	 * @param start
	 *            start position of range to be replaced
	 * @param oldCount
	 *            length of range to be replaced
	 * @param newLength
	 *            new length for range over elements form <code>nodes</code>
	 * @param nodes
	 *            pieces to be inserted
	 */
	protected void replaceRangeBy(int start, int oldCount, int newLength,
			Vector nodes) {
		Preconditions.checkArgument(nodes.size() > 0);
		TextSlice[] buf = new TextSlice[nodes.size()];
		nodes.toArray(buf);
		// nothing to replace: plain insertion
		if (oldCount <= 0) {
			replacePieces(start, newLength, buf);
			return;
		}

		replaceRange(start, oldCount, newLength, buf);
	}

	/**
	 * Replaces the range.
	 * 
	 * @param start
	 * @param oldLength
	 * @param newLength
	 * @param nodes
	 */
	protected void replaceRange(int start, int oldLength, int newLength,
			TextSlice[] nodes) {
		// copy head
		int index = findSlot(start);
		TextRope pre = ((TextRope[]) slots)[index];
		int begin = start - offsets[index - 1];
		// map end
		int end = findSlot(start + oldLength - 1);
		TextRope suf = ((TextRope[]) slots)[end];
		int last = (start + oldLength) - offsets[end - 1];

		Vector vec;
		// Keeps the text before begin in the first node and after last in the end node, rebuilding
		// the range between them.
		vec = buildNodes(pre.prefix(begin), nodes, suf.suffix(last));
		spliceNodes(index, end - index + 1, vec, newLength);
	}

	/**
	 * Extends the piece ending at <code>start</code> by <code>length</code>
	 * chars already appended to the store.
	 * 
	 * @param start
	 *            start offset of inserted
	 * @param length
	 *            length of inserted
	 * @param span
	 *            original span
	 */
	protected void extendPiece(int start, int length, PendingInsert span) {
		Preconditions.checkState(length != 0);
		Preconditions.checkArgument(start != 0);
		// only when insert onto region at its end point
		int index = findSlot(start - 1);
		TextRope node = ((TextRope[]) slots)[index];
		int offset = start - offsets[index - 1];
		Preconditions.checkState(offset != 0);
		// offset - 1 selects the piece holding the char just before start, which is the piece
		// extended.
		int pieceIndex = node.findSlot(offset - 1);
		((TextSlice[]) node.slots)[pieceIndex].extend(length);
		// The piece and its node grow by length, and every later offset shifts by the same amount.
		node.shiftOffsets(pieceIndex, length);
		shiftOffsets(index, length);
		span.extend(length);
	}

	protected void insertPiece(int start, TextSlice x, PendingInsert span) {
		int length = x.length();
		Preconditions.checkState(length != 0);
		Preconditions.checkArgument(start != 0);
		int index = findSlot(start - 1);
		TextRope node = ((TextRope[]) slots)[index];
		int offset = start - offsets[index - 1];
		// only insertion at a piece boundary is supported
		int pieceIndex = node.findSlot(offset);
		// The offset must fall on a piece boundary; an offset inside a piece cannot take a new
		// piece without splitting it.
		if (node.offsets[pieceIndex - 1] != offset)
			throw new IllegalStateException("Not continual insert!");

		// A full node is split first; the target half is chosen by comparing offset with the first
		// half length.
		if (node.isFull()) {
			splitNode(index);
			// switch to the second half if the offset lies past the first
			if (offset > ((TextRope[]) slots)[index].length())
				index++;
			node = ((TextRope[]) slots)[index];
			offset = start - offsets[index - 1];
		}
		node.insertSlice(x, node.findSlot(offset));
		this.shiftOffsets(index, length);
		span.extend(length);
	}

	/**
	 * Append slice to tree.
	 * 
	 * @param x
	 *            piece to append
	 */
	protected void appendPiece(TextSlice x) {
		synchronized (this) {
			TextRope n = ((TextRope[]) slots)[this.used - 1];
			// A new node is started once the last one is half full, so appended text leaves room
			// for later inserts.
			if (n.isHalfFull()) {
				n = newNode();
				appendSlice(n);
			}
			n.appendSlice(x);
			offsets[this.used - 1] += x.length();
		}
	}

	public void save(DataOutputStream output, String watchname) {
	}

	// ---------- append calls ----------

	/**
	 * Appends text to the end of the tree.
	 * 
	 * @param x
	 *            text to append
	 */
	@Override
	public void append(CharSequence x) {
		Preconditions.checkArgument(x.length() != 0);
		StringBufferText storeX = store.appendBuffer();
		int begin = storeX.length();
		storeX.append(x);
		int p = 0;
		int n = x.length();

		// fill up the last piece first
		TextSlice last = lastPiece();
		// Only a piece still ending where the store ends can take the new chars.
		if (last != null && last.text == storeX && last.offset + last.length() == begin) {
			// The last piece is topped up to 512 chars at most; for example, a 500-char piece
			// takes 12 more chars before new pieces begin.
			int len = Math.min(MAX_PIECE_LENGTH - last.length(), n);
			// The piece, its node and the tree offset are updated together under the lock so that
			// readers never see them disagree.
			synchronized (this) {
				last.extend(len);
				((TextRope[]) slots)[used - 1].shiftEnd(len);
				offsets[used - 1] += len;
			}
			begin += len;
			p += len;
		}

		while (p < x.length()) {
			int len = Math.min(MAX_PIECE_LENGTH, n - p);
			TextSlice piece = new TextSlice(storeX, begin, len);
			begin += len;
			p += len;
			appendPiece(piece);
		}
	}

	// ---------- implements TextNodeBase ----------

	protected TextRope[] resize(int targetSlots) {
		Preconditions.checkArgument(targetSlots <= getMaxCapacity());
		return new TextRope[targetSlots];
	}

	@Override
	protected int getBlockSize() {
		return MIN_CHILDREN;
	}

	// ---------- tree helpers ----------

	protected TextSlice pieceAt(int i) {
		int index = findSlot(i);
		TextRope node = ((TextRope[]) slots)[index];
		return (TextSlice) node
				.slotAt(i - offsets[index - 1]);
	}

	/**
	 * Inserts pieces at <code>start</code>, rebuilding the node when it has
	 * no room for them.
	 * 
	 * @param start
	 * @param length
	 * @param rope
	 */
	protected void replacePieces(int start, int length, TextSlice[] rope) {
		int index = 1;
		// Position 0 has no char before it, so the first node (slot 1) is used.
		if (start != 0)
			index = findSlot(start - 1);
		TextRope node = ((TextRope[]) slots)[index];
		int offset = start - offsets[index - 1];
		// Strictly greater than rope.length keeps one slot free after splicing; otherwise the node
		// is rebuilt across new nodes.
		if (node.remainingCapacity() > rope.length) {
			node.spliceSlices(offset, length, rope);
			shiftOffsets(index, length);
		} else {
			Vector vec = buildNodes(node.prefix(offset), rope,
					node.suffix(offset));
			spliceNodes(index, 1, vec, length);
		}
	}

	@Override
	protected int getMaxCapacity() {
		return Integer.MAX_VALUE;
	}

	/**
	 * Delete something from tree.
	 * 
	 * @param start
	 *            start position
	 * @param length
	 *            length to be deleted
	 * @require start>=0 && start+length <= length()
	 */
	protected void delete(int start, int length) {
		Preconditions.checkArgument(start >= 0);
		Preconditions.checkState(start + length <= length());
		deleteRange(start, findSlot(start), length);
	}

	/**
	 * Creates a {@link TreeSpan} holding the pieces that cover the range and
	 * deletes the range from the tree.
	 * 
	 * @param start
	 * @param length
	 * @return span of the deleted range
	 */
	protected TreeSpan createView(int start, int length) {
		Preconditions.checkArgument(start >= 0);
		Preconditions.checkArgument(start + length <= length());
		Preconditions.checkArgument(length > 0);
		int index = findSlot(start);
		TextRope node = ((TextRope[]) slots)[index];
		// A full node is split before deleting so that deleteRange can still split a piece inside
		// it.
		if (node.isFull()) {
			splitNode(index);
			if (start >= offsets[index])
				index++;
			node = ((TextRope[]) slots)[index];
		}
		
		TreeSpan span = new TreeSpan(this, start, length);
		int span0 = offsetOf(index, start);
		
		span.setStart(span0);
		int sub = start - offsets[index-1];
		int subIndex = node.findSlot(sub);
		TextSlice subStart = ((TextSlice[]) node.slots)[subIndex];
		span.addPieces(subStart);
		
		// collect the following pieces until the range is covered
		int iLen = length + start - span0 - subStart.length();
		int nodeIndex = index;
		while (iLen > 0) {
			// Slot 0 is not a piece, so the walk resumes at slot 1 of the next node.
			if (++subIndex >= node.used) {
				nodeIndex++;
				Preconditions.checkState(nodeIndex < used);
				node = ((TextRope[]) slots)[nodeIndex];
				subIndex = 1;
			}
			subStart = ((TextSlice[]) node.slots)[subIndex];
			span.addPieces(subStart);
			iLen -= subStart.length();
		}

		// Pieces are collected before deleting, so the span keeps the original slices for undo.
		deleteRange(start, index, length);

		return span;
	}

	// ---------- override TextNodeBase ----------

	/**
	 * Checks this tree and each of its child nodes.
	 */
	@Override
	public void checkInvariants() {
		super.checkInvariants();
		// Slot 0 is skipped because it does not hold a child node.
		for (int i = 1; i < used; i++) {
			((TextRope[]) slots)[i].checkInvariants();
		}
	}

	/**
	 * A newly created node.
	 * 
	 * @return new node
	 */
	protected TextRope newNode() {
		return new TextRope();
	}
	
	@Override
	protected TextRope[] newSlotArray(int size) {
		return resize(size);
	}

	/**
	 * Creates a textual representation useful to debug the class.
	 * 
	 * @return a textual representation of the instance
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("-----TextTree------\n");
		for (int i = 1; i < used; i++) {
			TextRope n = ((TextRope[]) slots)[i];
			sb.append("TextNode " + i + " " + this.offsets[i] + "\n");
			for (int j = 1; j < n.used; j++) {
				TextSlice p = ((TextSlice[]) n.slots)[j];
				sb.append("TextPiece " + j + " " + n.offsets[j] + " "
						+ p.substring(0, p.length) + "\n");
			}
		}
		return sb.toString();
	}
}
