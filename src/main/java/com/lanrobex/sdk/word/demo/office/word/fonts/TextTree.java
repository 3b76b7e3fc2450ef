/*
 * Keeps the document text in two levels: the root holds leaves (TextNode) with cumulative end
 * offsets, and each leaf holds TextPieces pointing into the original or edited CharSource of a
 * TextDocument buffer. append writes to the original store and grows the last leaf, starting a new
 * leaf at the half mark. Inserts and replacements write to the edited store through makePieces.
 * They then either patch one leaf in place or rebuild the affected leaves with buildNodes and
 * fillNodes. Each edit must move all later ends by the same delta.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.io.StreamException;
import com.lanrobex.sdk.word.demo.office.word.layout.CharSource;
import com.lanrobex.sdk.word.demo.office.word.layout.EditableText;
import com.lanrobex.sdk.word.demo.office.word.layout.Segment;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class TextTree extends TextNodeBase implements EditableText {

	private static final int NODE_SIZE = 64;
	private static final int CHUNK_SIZE = 512;

	private static final long serialVersionUID = 1207464191728016398L;

	protected TextDocument buffer;
	
	public TextTree(FileStore fstore, String path, boolean isNewDoc) throws StreamException,
			FileNotFoundException {
		super();
		buffer = new TextDocument(fstore, path, isNewDoc);
		// The tree starts with one empty leaf so appends and lookups have a leaf to land in.
		addPiece(newNode());
	}

	private void writeTree(ObjectOutputStream stream)
	throws IOException {
		// Flushes the buffer before default field serialization so the written state matches the
		// stored text.
		buffer.flush();
		stream.defaultWriteObject();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		writeTree(stream);
	}
	
	private Vector buildNodes(TextNode prefix,
			TextPiece[] pieces, TextNode suffix) {
		Vector nodeList = new Vector();
		TextNode node = new TextNode();
		nodeList.add(node);

		// Count the pieces to distribute
		int total = pieces.length;
		if (prefix != null)
			total += (prefix.count - 1);
		if (suffix != null)
			total += (suffix.count - 1);

		if (total > 0) {
			// Estimate number of nodes
			int capacity = node.capacity();
			// A leaf takes at most capacity - 1 pieces because the sentinel uses a slot: 600
			// pieces give (510 + 600) / 511 = 2 leaves and an average of 300.
			int count = (capacity - 2 + total) / (capacity - 1);
			int average = (total + count - 1) / count;
			// Leaf arrays are TextPiece[], so these casts hold; slot 0 is skipped as the sentinel.
			if (prefix != null)
				fillFromPieces(nodeList, (TextPiece[]) prefix.pieces, 1, prefix.count, average);
			fillFromPieces(nodeList, pieces, 0, pieces.length, average);
			if (suffix != null)
				fillFromPieces(nodeList, (TextPiece[]) suffix.pieces, 1, suffix.count, average);
		} else
			nodeList = null;
		return nodeList;
	}

	private void fillNodes(int position, int amount, Vector nodeList, int delta) {

		if (!(position <= 0 || position >= count || amount <= 0 || position
				+ amount > count)) {
			// d is the change in leaf count; when it is zero, openGap still runs and only adds
			// delta to the ends of later leaves.
			int d = nodeList.size() - amount;
			// Shifting left by -d with -delta adds delta to the ends of the leaves that move.
			if (d < 0)
				shiftLeft(position + amount, -d, -delta);
			else {
				while (freeSlots() < d)
					grow();
				openGap(position + amount, d, delta);
			}
			for (int i = 0; i < nodeList.size(); i++) {
				TextNode node = (TextNode) nodeList.elementAt(i);
				ends[position] = ends[position - 1] + node.length();
				pieces[position] = node;
				position++;
			}
			count += d;
		}
	}

	private void fillFromPieces(Vector nodeList, TextPiece[] pieces,
			int pOffset, int pCount, int average) {
		TextNode node = (TextNode) (nodeList.lastElement());
		while (true) {
			// Each round adds up to average pieces to the current leaf, and a new leaf is started
			// only while pieces remain; appendRange may take fewer when the leaf is full.
			int count = Math.min(pCount - pOffset, average);
			pOffset += node.appendRange(pieces, pOffset, count);
			if (pOffset >= pCount)
				break;
			node = new TextNode();
			nodeList.add(node);
		}
	}

	/**
	 * Appends the text to the edited store and splits it into pieces.
	 * 
	 * @param charSequence
	 * @return the pieces covering the appended text
	 */
	private TextPiece[] makePieces(CharSequence charSequence) {
		
		// Example: 1100 chars yield (1100 + 511) / 512 = 3 pieces of 512, 512 and 76 chars, all
		// pointing at the newly appended part of the edited store.
		TextPiece[] newPieces = new TextPiece[(charSequence.length()
				+ TextTree.CHUNK_SIZE - 1)
				/ TextTree.CHUNK_SIZE];
		// edited store.
		CharSource source = buffer.getEdited();
		int readIndex = source.length();
		source.append(charSequence);
		
		int length = charSequence.length();
		for (int i = 0; i < newPieces.length; i++) {
			int iLength = Math.min(TextTree.CHUNK_SIZE, length);
			newPieces[i] = new TextPiece(source, readIndex, iLength);
			readIndex += iLength;
			length -= iLength;
		}
		return newPieces;
	}

	/**
	 * Finds the start of the piece containing a position in a leaf
	 * 
	 * @param leaf
	 * @param pos
	 * @return Return -1 if position is not inside the leaf
	 */
	private int findOffset(int leaf, int pos) {
		int result;
		if ((pos >= ends[leaf - 1]) && (pos < ends[leaf]) && (leaf > 0)
				&& (leaf < count)) {
			TextNode node = (TextNode) pieces[leaf];
			int offset = ends[leaf - 1];
			int i = node.findIndex(pos - offset);
			result = node.ends[i - 1] + offset;
		} else
			result = -1;
		return result;
	}

	private void splitNode(int index) {
		TextNode node = (TextNode) pieces[index];
		// Only a leaf at 512 entries is split; the halves cover the same text, so the end after
		// the second half keeps its old value.
		if (node.isFull()) {
			growIfFull();
			TextNode[] halves = node.split();
			for (int i = count - 1; i >= index; i--) {
				ends[i + 1] = ends[i];
				pieces[i + 1] = pieces[i];
			}
			pieces[index] = halves[0];
			pieces[index + 1] = halves[1];
			ends[index] = ends[index - 1] + halves[0].length();
			count++;
		}
	}
	private TextPiece lastPiece() {
		if (count != 0) {
			TextNode node = (TextNode) pieces[count - 1];
			if (node.count != 0) {
				return (TextPiece) (node.pieces[node.count - 1]);
			}
		}
		return null;
	}

	public int length() {
		return ends[count - 1];
	}

	@Override
	public CharSequence subSequence(int start, int length) {
		// The second argument is passed as the slice length, not an end index.
		return new Slice(this, start, length);
	}

	/**
	 * Replaces or inserts the given pieces at the specified offset.
	 *
	 * @param replaceOffset
	 * @param replaceCount
	 * @param delta
	 * @param pieces the replacing pieces
	 */
	protected void replaceRange(int replaceOffset, int replaceCount, int delta, Vector pieces) {
		if (pieces.size() > 0) {
			TextPiece[] nextPieces = new TextPiece[pieces.size()];
			pieces.toArray(nextPieces);
			if (replaceCount <= 0)
				insertPieces(replaceOffset, delta, nextPieces);
			else
				replaceRangeWith(replaceOffset, replaceCount, delta, nextPieces);
		}
	}
	
	

	/**
	 * Replaces the given range with the new pieces, rebuilding the affected nodes.
	 * 
	 * @param replaceOffset - replace location
	 * @param replaceCount - length of the replaced range
	 * @param delta
	 * @param pieces - replacing pieces
	 */
	protected void replaceRangeWith(int replaceOffset, int replaceCount, int delta,
			TextPiece[] pieces) {
		int first = findIndex(replaceOffset);
		int index = findIndex(replaceOffset + replaceCount - 1);
		TextNode node1 = (TextNode) this.pieces[first];
		int offset = ends[first - 1];
		// Keeps the text of the first leaf before the range and of the last leaf after it; either
		// is null when the range starts or ends on a leaf boundary. delta must equal the net
		// length change, since fillNodes adds it to the ends of later leaves.
		node1 = node1.prefix(replaceOffset - offset);
		TextNode node2 = (TextNode) this.pieces[index];
		offset = ends[index - 1];
		node2 = node2.suffix(replaceOffset + replaceCount - offset);
		Vector replaceRangePieces = this.buildNodes(node1, pieces, node2);
		fillNodes(first, index - first + 1, replaceRangePieces, delta);
		
	}
	/**
	 * Inserts the pieces at the given position.
	 * 
	 * @param position
	 * @param delta 
	 * @param pieces
	 */
	protected void insertPieces(int position, int delta, TextPiece[] pieces) {
		int leaf;
		TextNode node;
		int nodeOffset;
		if (position == 0) {
			leaf = 1;
		} else {
			// Using position - 1 puts an insert at a leaf boundary at the end of the earlier leaf;
			// position 0 goes to the first leaf.
			leaf = findIndex(position - 1); // TextNode sid
		}
		node = (TextNode) this.pieces[leaf];
		nodeOffset = position - ends[leaf - 1];
		
		// replacePieces needs one slot beyond the new pieces for a split piece, so a leaf without
		// that room is rebuilt into new leaves instead.
		if (node.freeCapacity()<=pieces.length) {
			Vector replacePieces = buildNodes(node.prefix(nodeOffset),pieces,node.suffix(nodeOffset));
			fillNodes(leaf, 1, replacePieces, delta);
		}else {
			node.replacePieces(nodeOffset, delta, pieces);
			// shiftEnds starting at leaf also updates this leaf's own end.
			shiftEnds(leaf, delta);
		}
	}

	public void open(FileStore fstore, String path, boolean isNewDoc) throws StreamException,
			FileNotFoundException {
		if (buffer != null) {
			buffer.reload(fstore, path, isNewDoc);
		}
	}
	protected void appendPieceToLast(TextPiece piece) {
		TextNode node = (TextNode) (pieces[count - 1]);
		// Appends stop filling a leaf at 256 entries (255 pieces plus the sentinel), leaving room
		// below the 512 limit for later inserts.
		if (node.isHalfFull()) {
			node = newNode();
			addPiece(node);
		}
		node.addPiece(piece);
		ends[count - 1] += piece.length();
	}
	
	public void dump(DataOutputStream stream, String indent)
			throws IOException {

		stream.writeChars(indent + "TextTree:" + "\r\n");
		stream.writeChars(indent + "Length : " + count + "\r\n");
		stream.writeChars(indent + "Ends :");
		for (int i = 0; i < count; i++) {
			stream.writeChars(" " + ends[i]);
		}
		stream.writeChars("\r\n");
		stream.writeChars(indent + "" + "\r\n");
		stream.writeChars(indent + "Nodes :" + "\r\n");
		for (int i = 0; i < count; i++) {
			TextNode segment = (TextNode) pieces[i];
			stream.writeChars(indent + "Node" + i + " : \r\n");
			if (segment != null)
				segment.dump(stream, indent + "\t");
			else
				stream.writeChars(indent + "\tnull" + "\r\n");
		}
	}

	public void append(CharSequence s) {
		if (s.length() != 0) {
			CharSource orignial = buffer.getOriginal();
			int offset = (orignial.length());
			orignial.append(s);
			int length = s.length();
			TextPiece nonZero = lastPiece();
			// Only a piece that ends where the original store ended can take the new chars.
			if (nonZero == null || nonZero.store != orignial || nonZero.offset + nonZero.length != offset) {
				nonZero = new TextPiece(orignial, offset, 0);
				appendPieceToLast(nonZero);
			}
			// Fill up the last piece first, then add new pieces
			int cap = Math.min(CHUNK_SIZE-nonZero.length(),length);
			nonZero.extend(cap);
			((TextNode)(pieces[count - 1])).extendLast(cap);
			// The piece, its leaf's last end and the tree's last end must all grow by cap
			// together.
			ends[count - 1] += cap;
			int index = offset+cap;
			while (cap < length) {
				int c = Math.min(CHUNK_SIZE, length - cap);
				TextPiece entry = new TextPiece(orignial, index, c);
				index+=c;
				cap += c;
				appendPieceToLast(entry);
			}
		}
	}

	protected TextNode[] resize(int size) {
		return new TextNode[size];
	}

	protected TextPiece findPiece(int offset) {
		// Resolves the leaf first, then looks up the piece with the offset made relative to that
		// leaf.
		int leaf = findIndex(offset);
		int offset1 = ends[leaf - 1];
		TextPiece piece = (TextPiece) (((TextNode) pieces[leaf])
				.pieceAt(offset - offset1));
		return piece;
	}

	public void validate() {
		super.validate();
		for (int i = 1; i < count; i++)
			((TextNode) (pieces[i])).validate();
	}

	protected TextNode newNode() {
		return new TextNode();
	};

	protected int initialSize() {
		return NODE_SIZE;
	}

	protected int capacity() {
		return Integer.MAX_VALUE;
	}

	protected Segment[] newArray(int size) {
		return resize(size);
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("-----TextTree------\n");
		for (int i = 1; i < count; i++) {
			TextNode node = (TextNode) pieces[i];
			sb.append("TextNode " + i + " " + ends[i] + '\n');
			for (int j = 1; j < node.count; j++) {
				TextPiece piece = (TextPiece) node.pieces[j];
				sb.append("TextPiece " + j + " " + node.ends[j] + " "
						+ piece.substring(0, piece.length) + '\n');
			}
		}
		return sb.toString();
	}
}
