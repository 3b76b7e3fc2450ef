package com.lanrobex.office.powerpoint.compoundfile;

import com.lanrobex.office.powerpoint.io.stream.RandomAccessException;
import com.lanrobex.office.powerpoint.io.stream.RandomAccessInput;

/**
 * ChainedStream presents arbitrary chained sectors as a continuous stream.
 */
class ChainedStream implements RandomAccessInput {

	/**
	 * sectorShift specifies number of bit shifts in sector file offset
	 * computation.
	 */
	private int sectorShift;
	/** size of sector, same as 2^sectorShift. */
	private int sectorSize;

	/** sectorChain specifies an array of sector ids. */
	private int[] sectorChain;

	/** underlying random access backingStream. */
	private RandomAccessInput backingStream;

	/** current position within this chained stream. */
	private int position;
	/** total size of the chained sectors in bytes. */
	private int size;
	private int headerOffset;//in backingStream 512/256 之类的
	
	/**
	 * Constructor for the Stream.
	 * 
	 * @param stream
	 *            the backingStream providing access to the underlying file
	 * @param itsectorChain
	 *            sector array this chained backingStream should read from.
	 * @param shiftNOfBits
	 *            number shift bits, i.e. 2^offset = the size of the blocks
	 */
	public ChainedStream(RandomAccessInput stream, int[] itsectorChain,			int shiftNOfBits) {
		// The public constructor places sector 0 at byte 512 of the backing stream.
		this(stream, itsectorChain, shiftNOfBits,512);
	}
	ChainedStream(RandomAccessInput stream, int[] itsectorChain,
			int shiftNOfBits,int headerOffset) {
		sectorChain = itsectorChain;
		backingStream = stream;
		sectorShift = shiftNOfBits;
		sectorSize = 1 << sectorShift;
		// Size counts whole sectors. With 4 sectors and shift 9 it is 2048 bytes.
		size = sectorChain.length << sectorShift;
		position = 0;
		this.headerOffset = headerOffset;
	}

	public int read(byte[] buffer) throws RandomAccessException {
		int sector = position >> sectorShift;
		// Because sectorSize is 2^sectorShift, this keeps only the low bits of position.
		int offsetIntoSector = position % sectorSize;

		int offsetInFile = 0;
		int spaceInSector = 0;
		int syncAt = 0;
		// This local shadows the field and counts bytes placed into the buffer. The stream
		// position is updated through this.position after the loop.
		int position = 0;
		int toread = buffer.length;
		int endSectorOffset = sectorChain.length;

		// A position at or past the last chained sector yields -1 and reads nothing.
		if (sector >= endSectorOffset)
			return -1;

		while (toread > 0 && sector < endSectorOffset) {
			// The file offset skips the header, then adds the sector id scaled by the sector size.
			// With headerOffset 512, shift 9, id 3 and offset 10, this gives 512 + 1536 + 10 =
			// 2058.
			offsetInFile = headerOffset+ (sectorChain[sector] << sectorShift)
					+ offsetIntoSector;
			spaceInSector = sectorSize - offsetIntoSector;

			if (spaceInSector > toread)
				syncAt = toread;
			else
				syncAt = spaceInSector;
			this.backingStream.seek(offsetInFile);

			this.backingStream.readRange(buffer, position, syncAt);
			position += syncAt;
			toread -= syncAt;// how much copied
			sector++; // Move to next sector
			offsetIntoSector = 0; // Each successive sector we start at offset 0
		}

		this.position += buffer.length;

		return 0;
	}


	public int readRange(byte[] data, int off, int len) throws RandomAccessException {
		
		byte[] tmp=new byte[len];
		read(tmp);
		System.arraycopy(tmp, 0, data, off, len);
		return 0;
	}

	public int readWithFlag(byte[] buffer,boolean flag) throws RandomAccessException {
		int sector = position >> sectorShift;
		int offsetIntoSector = position % sectorSize;

		int offsetInFile = 0;
		int spaceInSector = 0;
		int syncAt = 0;
		int position = 0;
		int toread = buffer.length;
		int endSectorOffset = sectorChain.length;

		if (sector >= endSectorOffset)
			return -1;

		int r=0;
		while (toread > 0 && sector < endSectorOffset) {
			offsetInFile = headerOffset+ (sectorChain[sector] << sectorShift)
					+ offsetIntoSector;
			spaceInSector = sectorSize - offsetIntoSector;

			if (spaceInSector > toread)
				syncAt = toread;
			else
				syncAt = spaceInSector;
			this.backingStream.seek(offsetInFile);

			this.backingStream.readRange(buffer, position, syncAt);
			position += syncAt;
			toread -= syncAt;// how much copied
			sector++; // Move to next sector
			r+=syncAt;
			offsetIntoSector = 0; // Each successive sector we start at offset 0
		}

		// This advances by the bytes actually copied, which is fewer than buffer.length when the
		// chain runs out. That same count is returned.
		this.position += r;

		return r;
	}
	
	
	public void close() {
	}
	
	public void seek(int pos) {
		this.position = pos;
	}

	public long length() {
		return size;
	}

	public void open() {
	}
	
	public int position() {
		return this.position;
	}

	public byte readByte() throws RandomAccessException {
		int sectorValue = position >> sectorShift;
		int offsetIntoSector = position % sectorSize;
		int sectorOffset = headerOffset;
		
		long fileofst = sectorOffset + (((sectorChain[sectorValue]) << sectorShift))
		+ offsetIntoSector;
		// The backing stream seeks by int, so the long offset is narrowed here.
		this.backingStream.seek((int)fileofst);
		position++;
		return this.backingStream.readByte();
	}

}
