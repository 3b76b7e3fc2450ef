/*
 * Exposes a StateJournal through the Document interface by forwarding each call to the journal,
 * its style sheet, its font table or one of its span logs. It holds no state beyond the journal
 * reference, so every result reflects the journal's current contents. reset re-runs the journal's
 * default setup, moves it to recovering status and detaches itself as the journal's cached
 * adapter.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.layout.PropertyAppender;
import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;
import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;
import com.lanrobex.sdk.word.demo.office.word.style.StyleDefaults;

public class JournalAdapter implements Document {

	private StateJournal journal;

	JournalAdapter(StateJournal journal) {
		this.journal = journal;
	}

	@Override
	public int addRange(ListTemplate range) {
		journal.ranges.add(range);
		return journal.ranges.size() - 1;
	}

	@Override
	public int findRange(StyleProperties range) {
		return journal.findRange(range);
	}

	@Override
	public int findName(String name) {
		return journal.getFontIndex(name);
	}

	@Override
	public int addEntry(ImageData adaptor) {
		return journal.addEntry(adaptor);
	}

	@Override
	public int addStyle(StyleBase s) {
		return journal.getStyleSheet().addStyle(s);
	}

	@Override
	public PropertyAppender getExtraView() {
		// Each view getter makes the journal create its log on first use; a creation failure puts
		// the journal into error status 2 and arrives here as a RuntimeException.
		return journal.getExtraLog().getAppender();
	}

	@Override
	public int lookupName(String name) {
		return StyleDefaults.findOrCreateStyle(name, journal);
	}

	@Override
	public void addToIndex(StyleProperties range) {
		journal.getStyleSheet().setTableDefaults(range);
	}

	@Override
	public int indexOfName(String name) {
		return journal.getStyleSheet().findStyleIndex(name);
	}

	@Override
	public void removeFromIndex(StyleProperties range) {
		journal.getStyleSheet().setRunDefaults(range);
	}

	@Override
	public void assignUserName(String name) {
		journal.setUserName(name);
	}

	@Override
	public PropertyAppender getBufferView() {
		return journal.getBufferLog().getAppender();
	}


	@Override
	public void setCurrentRange(StyleProperties range) {
		journal.setCurrent(range);
	}

	@Override
	public PropertyAppender getTempView() {
		return journal.getTempLog().getAppender();
	}

	@Override
	public PropertyAppender getRedoView() {
		return journal.getRedoLog().getAppender();
	}

	@Override
	public void clearTable() {
		journal.resetTable();
	}

	@Override
	public Builder getLogReader() {
		// The cast holds because the journal's state view is its primary log, which the journal
		// constructs as a PropertyStore.
		return ((PropertyStore)journal.getStateView()).getTableBuilder();
	}

	@Override
	public PropertyAppender getUndoView() {
		return journal.getUndoLog().getAppender();
	}

	@Override
	public void reset() {
		// Default fonts and styles are added first. The status change is ignored if the journal is
		// already in error status 2. Clearing the adapter field makes the journal's next
		// getAdapter call build a new adapter.
		journal.initialize();
		// status 1: recovering
		journal.setStatus(1);
		journal.adapter = null;
	}

}
