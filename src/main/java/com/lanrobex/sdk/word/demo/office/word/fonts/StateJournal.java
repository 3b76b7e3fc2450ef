/*
 * Holds a Word document's editing state: a font table, a style sheet, list ranges,
 * reference-counted image entries and six logs, a primary PropertyStore plus span logs for the
 * buffer, undo, redo, temp and extra roles that are created on first use. Progress is recorded in
 * a state file with two fixed slots and an index that flips only after a slot is synced, next to a
 * log file chosen by logIndex. Entries are read between acquireEntry and releaseEntry and replaced
 * by writeEntry, which waits until no entry is held. Status starts at 0, becomes 1 through the
 * adapter's reset and stays at 2 once any I/O step fails.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.loader.DocumentLoader;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class StateJournal implements WordDocument {
	/**
	 * The constructor sizes the state file to a 4-byte slot index plus two SLOT_SIZE slots, and
	 * saveState writes into the slot that the index does not name.
	 */
	private static final String STATE_FILE_NAME = "state.bin";

	private static final String LOG0_FILE_NAME = "log0.bin";

	private static final String LOG1_FILE_NAME = "log1.bin";

	private static final int ROLE_NONE = 0;

	private static final int ROLE_PRIMARY = 0;

	private static final int ROLE_BUFFER = 1;

	private static final int ROLE_UNDO = 2;

	private static final int ROLE_REDO = 3;

	private static final int ROLE_TEMP = 4;

	private static final int ROLE_EXTRA = 5;

	private static final int SLOT_SIZE = 1024;

	private static final int SMALL_BUFFER_SIZE = 128;

	private static final int OP_NONE = 0;

	private static final int OP_INSERT = 1;

	private static final int OP_DELETE = 2;

	private static final int OP_REPLACE = 3;

	private static final int OP_FORMAT = 4;

	private static final int OP_STYLE = 5;

	private static final int OP_COMMENT = 7;

	public static final int MODE_READ = 0;

	public static final int MODE_WRITE = 1;

	public static final int MODE_APPEND = 2;

	protected static final int OP_MARKER = 6;

	FileStore storage;

	/**
	 * Shared buffer handed out for requests of up to 128 bytes.
	 */
	private final byte[] smallBuffer = new byte[SMALL_BUFFER_SIZE];

	/**
	 *字体描述表
	 */
	FontTable table = new FontTable();

	private StyleSheet metadata = new StyleSheet();

	/**
	 * Addressed by position: the adapter's addRange returns size-1, and getListProperties returns
	 * null outside 0..size-1.
	 */
	protected ArrayList ranges = new ArrayList(); // ListTemplate

	/**
	 * 0 initially, 1 while recovering and 2 after an I/O failure; setStatus keeps 2 once it is
	 * set.
	 */
	int status = 0;

	/**
	 * markSaved copies this count into committedCount.
	 */
	int pendingCount = 0;

	int committedCount = 0;

	private boolean closed = false;

	/**
	 * Registered entries, accessed through acquire/release; writeEntry
	 * replaces one while holding the lock on refCounts.
	 */
	ArrayList entries = new ArrayList();

	/**
	 * Per-entry reference count; also the lock and wait monitor for
	 * activeReaders.
	 */
	SparseIntArray refCounts = new SparseIntArray();

	/**
	 * Number of acquireEntry calls not yet matched by releaseEntry, summed over all indices;
	 * writeEntry waits for it to reach 0.
	 */
	int activeReaders = 0;

	/**
	 * Lock counts for the two independent flags write (2) and read (1).
	 */
	private int writeLocks = 0;

	private int readLocks = 0;

	boolean dirty;

	private String userName;

	/**
	 * Set by setUserNameAndSave, written into each saved slot and cleared by markSaved.
	 */
	private boolean metaChanged = false;

	PropertyStore primaryLog;

	SpanList bufferLog;

	SpanList undoLog;

	SpanList redoLog;

	SpanList tempLog;

	SpanList extraLog;

	StyleProperties current;

	RandomAccessFile stateFile;

	long startTime;

	/**
	 * 0 selects log0.bin and any other value selects log1.bin.
	 */
	int logIndex;

	RandomAccessFile logFile;

	JournalAdapter adapter;

	private volatile DocumentLoader editor;

	public StateListener listener;

	/**
	 * With append false, the font table and style sheet are filled with defaults; with append
	 * true, they are left for the caller to supply. Any failure while opening files sets error
	 * status 2 and only prints the trace, so the object is still returned and later saveState
	 * calls do nothing.
	 */
	public StateJournal(FileStore storage, boolean append) {
		this.storage = storage;
		try {
			primaryLog = new PropertyStore(this, ROLE_PRIMARY, append);
			stateFile = this.storage.openFile(STATE_FILE_NAME);
			// The initial slot index 0 is written and synced before any state can be saved.
			stateFile.setLength(2 * SLOT_SIZE + 4);
			stateFile.writeInt(0);
			stateFile.getFD().sync();
			startTime = java.lang.System.currentTimeMillis();
			logIndex = 0;
			logFile = this.storage.openFile(logFileName(logIndex));
			if (!append) {
				initialize();
			}
		} catch (Exception e) {
			setStatus(2);
			e.printStackTrace();
		}
	}

	/**
	 * Writes the state into the inactive slot, then flips the slot index at
	 * offset 0 so a torn write never corrupts the last saved state.
	 */
	private void saveState() throws IOException {
		// status 2 marks an unrecoverable I/O error
		if (stateFile == null || status == 2) {
			return;
		}
		int slot;
		try {
			stateFile.seek(0);
			slot = stateFile.readInt();
			if(slot!=0&&slot!=1){
				throw new IOException("Unexpected read!");
			}
		} catch (IOException e) {
			setStatus(2);
			throw e;
		}
		// Example: an index of 0 gives base 4 + 1024 * 1 = 1028, the second slot. The index then
		// becomes 1, and the next save writes at base 4.
		int base = 4 + SLOT_SIZE * (1 - slot);
		stateFile.seek(base);
		stateFile.writeInt(OP_NONE);
		stateFile.writeInt(logIndex);
		// The log file's current position is stored as an int, recording how far the log had
		// reached at this save.
		int off = (int) logFile.getFilePointer();
		stateFile.writeInt(off);
		// A null user name is stored as the empty string.
		String name;
		if (userName != null) {
			name = userName;
		} else {
			name = "";
		}
		stateFile.writeUTF(name);
		stateFile.writeBoolean(metaChanged);
		stateFile.getFD().sync();
		// The index flips only after the whole slot has been written and synced, and a second
		// sync follows the flip.
		stateFile.seek(0);
		stateFile.writeInt(1 - slot);
		stateFile.getFD().sync();
	}

	private String logFileName(int index) {
		return index != 0 ? LOG1_FILE_NAME : LOG0_FILE_NAME;
	}

	/**
	 * Requests of up to 128 bytes all get the same shared array, so its length can exceed the
	 * request and it still holds earlier contents; larger requests get a fresh array.
	 */
	private byte[] allocBuffer(int size) {
		return size > SMALL_BUFFER_SIZE ? new byte[size] : smallBuffer;
	}

	/**
	 * Maps a role constant to its log field. Logs created on first use may still be null here, and
	 * an unknown role yields null.
	 */
	private PropertyStore getLogByRole(int role) {
		PropertyStore log;
		switch (role) {
			case ROLE_PRIMARY:
				log = primaryLog;
				break;
			case ROLE_BUFFER:
				log = bufferLog;
				break;
			case ROLE_UNDO:
				log = undoLog;
				break;
			case ROLE_REDO:
				log = redoLog;
				break;
			case ROLE_TEMP:
				log = tempLog;
				break;
			case ROLE_EXTRA:
				log = extraLog;
				break;
			default:
				log = null;
		}
		return log;
	}

	/**
	 * Does nothing once closed is set. Otherwise the log file is synced before saveState, so the
	 * offset that saveState records points at data already on disk; a sync failure sets error
	 * status 2.
	 */
	private void flushLogs() throws IOException {
		if (closed) {
			return;
		}
		try {
			logFile.getFD().sync();
		} catch (IOException e) {
			setStatus(2);
			throw e;
		}
		saveState();
	}

	@Override
	public int findRange(StyleProperties style) {
		return table.indexOfFont(style);
	}

	/**
	 * The new index is the list size before adding, e.g. 0 on an empty list. The adaptor is
	 * wrapped in a DelegatingSource so writeEntry can later swap the delegate without replacing
	 * the object at that index, and its reference count starts at 0.
	 */
	public int addEntry(ImageData adaptor) {
		int index = entries.size();
		entries.add(new DelegatingSource(adaptor));
		refCounts.append(index, 0);
		return index;
	}

	@Override
	public int getFontIndex(String name) {
		return table.findFontIndex(name);
	}

	@Override
	public void markSaved() {
		committedCount = pendingCount;
		metaChanged = false;
	}

	/**
	 * Closes both files and releases the primary log and each span log that was created; action 0
	 * also deletes the current log file and the state file.
	 */
	@Override
	public void close(int action) throws IOException {
		stateFile.close();
		logFile.close();
		primaryLog.release();
		if (redoLog != null) {
			redoLog.release();
		}
		if (bufferLog != null) {
			bufferLog.release();
		}
		if (undoLog != null) {
			undoLog.release();
		}
		if (tempLog != null) {
			tempLog.release();
		}
		if (extraLog != null) {
			extraLog.release();
		}
		// action 0 discards the journal files
		if (action == 0) {
			storage.deleteFile(logFileName(logIndex));
			storage.deleteFile(STATE_FILE_NAME);
		}
		editor = null;
	}

	void setRange(int index, StyleProperties range) {
		ranges.set(index, range);
	}

	@Override
	public void writeEntry(int index, ImageData adaptor) {
		synchronized (refCounts) {
			// Waits until no entry at any index is acquired, not only the entry at this index.
			// releaseEntry's notifyAll wakes the loop, and an interrupt only makes it re-check the
			// condition.
			while (activeReaders != 0) {
				try {
					refCounts.wait();
				} catch (InterruptedException ignored) {
				}
			}
			DelegatingSource wrapper = (DelegatingSource) entries.get(index);
			wrapper.setDelegate(adaptor);
		}
	}

	public void setEditor(DocumentLoader editor) {
		this.editor = editor;
	}

	void setTable(FontTable table) {
		this.table = table;
	}

	public void setListener(StateListener listener) {
		this.listener = listener;
	}

	void setMetadata(StyleSheet metadata) {
		this.metadata = metadata;
	}

	void setRanges(ArrayList list) {
		ranges = list;
	}

	@Override
	public void releaseFlags(int flags) {
		// Bit 2 releases one write lock and bit 1 releases one read lock; the listener then
		// receives the recomputed flags.
		if ((flags & 2) != 0) {
			writeLocks--;
		}
		if ((flags & 1) != 0) {
			readLocks--;
		}
		if (listener != null) {
			listener.onStatusChanged(getFlags());
		}
	}

	@Override
	public void setCurrent(StyleProperties current) {
		this.current = current;
	}

	@Override
	public void setUserNameAndSave(String name) throws IOException {
		// metaChanged reflects only this call. A non-null name that differs from the stored one,
		// or null replacing a stored name, sets it, while repeating the stored name clears it.
		if (name != null) {
			metaChanged = !name.equals(userName);
		} else {
			metaChanged = userName != null;
		}
		this.userName = name;
		saveState();
	}

	@Override
	public String[] listNames() {
		return table.getFontNames();
	}

	@Override
	public int getFlags() {
		// Example: one write lock and no read lock gives 2, and one of each gives 3; counts at or
		// below zero contribute nothing.
		return (writeLocks <= 0 ? 0 : 2) | (readLocks > 0 ? 1 : 0);
	}

	@Override
	public StyleProperties getFont(int index) {
		return table.getFontRecord(index);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public SpanList getExtraLog() {
		// The log is created on first use. A constructor failure sets error status 2 and is
		// rethrown unchecked, and the other span log getters follow the same pattern.
		if (extraLog == null) {
			try {
				extraLog = new SpanList(this, ROLE_EXTRA);
			} catch (IOException e) {
				setStatus(2);
				throw new RuntimeException(e);
			}
		}
		return extraLog;
	}

	@Override
	public String getNameAt(int index) {
		return table.getFontNameAt(index);
	}

	@Override
	public StyleProperties getCurrent() {
		return current;
	}

	@Override
	public ImageData acquireEntry(int index) {
		synchronized (refCounts) {
			// Each call must be paired with releaseEntry, because writeEntry blocks while any
			// acquisition is outstanding; e.g. two acquisitions leave activeReaders at 2 until
			// both are released.
			int count = refCounts.get(index) + 1;
			refCounts.put(index, count);
			activeReaders++;
		}
		return (ImageData) entries.get(index);
	}

	@Override
	public SpanList getBufferLog() {
		if (bufferLog == null) {
			try {
				bufferLog = new SpanList(this, ROLE_BUFFER);
			} catch (IOException e) {
				setStatus(2);
				throw new RuntimeException(e);
			}
		}
		return bufferLog;
	}

	@Override
	public StyleProperties getListProperties(int index) {
		// Out-of-range indices, including negative ones, yield null instead of throwing.
		return index >= 0 && index < ranges.size() ? (StyleProperties) ranges
				.get(index) : null;
	}

	@Override
	public SpanList getUndoLog() {
		if (undoLog == null) {
			try {
				undoLog = new SpanList(this, ROLE_UNDO);
			} catch (IOException e) {
				setStatus(2);
				throw new RuntimeException(e);
			}
		}
		return undoLog;
	}

	@Override
	public void acquireFlags(int flags) {
		if ((flags & 2) != 0) {
			writeLocks++;
		}
		if ((flags & 1) != 0) {
			readLocks++;
		}
		if (listener != null) {
			listener.onStatusChanged(getFlags());
		}
	}

	@Override
	public SpanList getRedoLog() {
		if (redoLog == null) {
			try {
				redoLog = new SpanList(this, ROLE_REDO);
			} catch (IOException e) {
				setStatus(2);
				throw new RuntimeException(e);
			}
		}
		return redoLog;
	}

	@Override
	public void releaseEntry(int index) {
		synchronized (refCounts) {
			int count = refCounts.get(index) - 1;
			refCounts.put(index, count);
			activeReaders--;
			// Wakes any writeEntry call waiting for activeReaders to return to 0.
			refCounts.notifyAll();
		}
	}

	@Override
	public SpanList getTempLog() {
		if (tempLog == null) {
			try {
				tempLog = new SpanList(this, ROLE_TEMP);
			} catch (IOException e) {
				setStatus(2);
				throw new RuntimeException(e);
			}
		}
		return tempLog;
	}

	/**
	 * Once the status is 2 (error) it is never changed again.
	 */
	public void setStatus(int status) {
		if (this.status != 2) {
			this.status = status;
		}
	}

	@Override
	public int getEntryCount() {
		return entries.size();
	}

	void dropRange(int index) {
		table.removeFont(index);
	}

	@Override
	public int getRangeCount() {
		return ranges.size();
	}

	@Override
	public LayoutModel getStateView() {
		return primaryLog;
	}

	@Override
	public int getTableSize() {
		return table.getFontCount();
	}

	@Override
	public int getEntryTotal() {
		return entries.size();
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public StyleSheet getStyleSheet() {
		return metadata;
	}

	@Override
	public SpanList getSecondaryLog() {
		return null;
	}

	@Override
	public boolean isRecovering() {
		return status == 1;
	}

	@Override
	public boolean isReplaying() {
		return status == 1;
	}

	@Override
	public DocumentLoader getEditor() {
		return editor;
	}

	public void resetTable() {
		table.addDefaultFonts();
	}

	public void initialize() {
		// Adds the default fonts, then sets up the style sheet's defaults and its standard styles
		// in that order, passing this journal to both.
		table.addDefaultFonts();
		metadata.ensureDefaults(this);
		metadata.initStandardStyles(this);
	}

	public JournalAdapter getAdapter() {
		// The adapter is built once and reused until JournalAdapter.reset clears this field.
		if (adapter == null) {
			adapter = new JournalAdapter(this);
		}
		return adapter;
	}

	public int getStatus() {
		return status;
	}

	int countTablePieces() {
		return table.getFontCount();
	}

}
