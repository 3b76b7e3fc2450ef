/*
 * Collects cell comments from a comments XML part as SAX events arrive, then writes them into a
 * POI sheet. A small state machine, driven by validateStartElement and validateEndElement, walks
 * the list, comment, text and run elements. readRef opens a SheetEntry for each comment's cell
 * reference, the text gathered in between becomes its id, and addComment files the entry when the
 * comment element closes. After parsing, getText looks up one cell and applyComments attaches
 * every stored entry to a sheet.
 */
package com.lanrobex.sdk.view.excel.loader2;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CommentReader extends BaseXmlHandler {
	
	public CommentReader(String path) {
		this.path = path;
	}
	
	/**
	 * Scans every entry and keeps the last one whose sheetId and position match col and row, so a
	 * duplicate reference returns the later comment; returns null when nothing matches or nothing
	 * was parsed.
	 */
	public String getText(int col, int row) {
		String txt = null;
		if (comments != null) {
			int len = comments.size();
			for (int i = 0; i < len; i++) {
				SheetEntry e = (SheetEntry) comments.get(i);
				
				if (e != null && e.sheetId == col && e.position == row && e.id != null) {
					txt = new String (e.id);
				}
			}
		}
		
		return txt;
	}
	
	public void applyComments(HSSFSheet sheet) {
		int len = 0;
		if (sheet != null && comments != null)
			len = comments.size();
			
		for (int i = 0; i < len; i++) {
			SheetEntry e = (SheetEntry) comments.get(i);
			if (e != null && e.id != null) {
				// Stored row and column are treated as one-based: an entry with position 3 and
				// sheetId 2 lands on POI row 2, cell 1, and either is created if absent.
				HSSFRow r = sheet.getRow(e.position - 1);
				if (r == null)	r = sheet.createRow(e.position - 1);
				if (r != null) {
					HSSFCell cell = r.getCell(e.sheetId - 1);
					if (cell == null)	cell = r.createCell(e.sheetId - 1);
					if (cell != null) {
						HSSFComment comment = sheet.createDrawingPatriarch().createCellComment(new HSSFClientAnchor());
						comment.setString(new HSSFRichTextString(e.id));
						cell.setCellComment(comment);
					}
				}
			}
		}
	}
	
	protected void readRef(Attributes attrs) {
		// Cleared first so that a comment with a missing or invalid ref leaves current null, which
		// endText and addComment then skip.
		current = null;
		
		int idx = attrs.getIndex("ref");
		if (idx != -1) {
			String ref = attrs.getValue(idx);
			if (ref != null) {
				CellReference cref = new CellReference(ref);
				if (cref.valid) {
					current = new SheetEntry();
					current.setPosition(cref.row);
					current.setSheetId(cref.column);
				}
			}
		}
	}
	
	
	
	@Override
	protected boolean validateEndElement(String nsUri, String lName) {
		if (state == STATE_LIST)	endCommentList(nsUri, lName); 
		else
		if (state == STATE_COMMENT)	endComment(nsUri, lName);
		else
		if (state == STATE_RUN)	endRun(nsUri, lName);
		else
		if (state == STATE_TEXT)	endText(nsUri, lName);

		return true;
	}

	@Override
	protected boolean validateStartElement(String nsUri, String lName, Attributes attrs) {
		// State starts at 0, so the first element seen only switches to STATE_LIST; after
		// commentList closes, the state drops back to 0.
		if (state == STATE_LIST)	startComment(nsUri, lName, attrs); 
		else
		if (state == STATE_COMMENT)	startText(nsUri, lName, attrs);
		else
		if (state == STATE_RUN) startRunText(nsUri, lName, attrs);
		else
		if (state == STATE_TEXT) startRunRef(nsUri, lName, attrs);
		else
			state = STATE_LIST;

		return true;
	}
	
	protected boolean endCommentList(String nsUri, String lName) {
		if (lName.compareTo("commentList") == 0) {
			state = 0;
		}

		return true;
	}
	
	
	protected boolean startComment(String nsUri, String lName, Attributes attrs) {
		
		if (lName.compareTo("comment") == 0) {
			state = STATE_COMMENT;
			
			readRef(attrs);
		}

		return true;
	}
	
	protected boolean endComment(String nsUri, String lName) {
		if (lName.compareTo("comment") == 0) {
			state = STATE_LIST;
			
			addComment();
		}

		return true;
	}
	
	protected boolean startText(String nsUri, String lName, Attributes attrs) {
		if (lName.compareTo("text") == 0) {
			state = STATE_TEXT;
		}

		return true;
	}
	
	protected boolean endRun(String nsUri, String lName) {
		if (lName.compareTo("r") == 0) {
			state = STATE_TEXT;
			
			// Each closing run adds a newline, so a comment with two runs gets a newline after
			// each run's text.
			text += "\n";
		}
		else
		if (lName.compareTo("t") == 0) {
			collectingText = false;
		}

		return true;
	}
	
	protected boolean startRunText(String nsUri, String lName, Attributes attrs) {
		if (lName.compareTo("t") == 0) {
			collectingText = true;
		}
		
		return true;
	}
	
	
	
	
	
	@Override
	protected boolean shouldParse() {
		boolean b = false;
		
		if (input != null && path != null) {
			b = input.openEntry(path);
		}
		
		return b;
	}

	protected boolean endText(String nsUri, String lName) {
		if (lName.compareTo("text") == 0) {
			state = STATE_COMMENT;
			
			// The accumulated text becomes the entry's id and is then cleared, so the next comment
			// starts empty.
			if (current != null)
				current.setId(text);
			clearText();
		}
		else
		if (lName.compareTo("t") == 0) {
			collectingText = false;
		}

		return true;
	}
	
	protected boolean startRunRef(String nsUri, String lName, Attributes attrs) {
		if (lName.compareTo("r") == 0) {
			state = STATE_RUN;
		}
		else
		if (lName.compareTo("t") == 0) {
			// A t element directly under text, with no run around it, is collected too, and the
			// state stays STATE_TEXT.
			collectingText = true;
		}
		
		return true;
	}
	
	protected void addComment() {
		if (current != null) {
			if (comments == null)
				comments = new ArrayList();
			
			comments.add(current);
		}
	}
	
	private String path;
	/**
	 * Entry for the comment being parsed; null between comments or when its ref was invalid.
	 */
	private SheetEntry current;
	private ArrayList comments;
	private int state;
	
	// parser states
	private static final int STATE_LIST = 1;
	private static final int STATE_COMMENT = 2;
	private static final int STATE_RUN = 3;
	private static final int STATE_TEXT = 4;
}
