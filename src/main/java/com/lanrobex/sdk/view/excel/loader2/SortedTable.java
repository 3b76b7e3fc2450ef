/*
 * Keeps relationship entries ordered so they can be looked up by id. startEntry and endEntry build
 * a pending entry from an id and a target path, and it is inserted once both are present.
 * findValue binary-searches the ordered list for the target path.
 */
package com.lanrobex.sdk.view.excel.loader2;

import java.util.ArrayList;

public class SortedTable {
	protected RelationshipData pending;
	protected ArrayList entries;

	public void insertEntry(RelationshipData e) {
		if (e != null) {
			if (entries == null)
				entries = new ArrayList();
			
			int len = entries.size();
			int idx = 0;

			// The linear scan stops at the first entry the new one compares below, so it goes
			// after any equal ids and duplicates keep their arrival order.
			while (idx < len) {
				RelationshipData entry = (RelationshipData) entries.get(idx);
				
				int cmp = e.compareById(entry);
				if (cmp < 0) {
					break;
				}

				idx++;
			}

			entries.add(idx, e);
		}
	}

	public void startEntry(String id) {
		if (id != null) {
			if (pending == null) {
				pending = new RelationshipData();
			}

			pending.setRelationshipId(id);
		}
	}

	public void endEntry(String path) {
		if (path != null) {
			if (pending == null)
				pending = new RelationshipData();

			pending.setTargetPath(path);

			// Inserts only once an id is set; without one, the path stays pending until a later
			// endEntry call.
			if (pending.relationshipId != null) {
				insertEntry(pending);
				pending = null;
			}
		}
	}

	// binary search..
	public String findValue(String key) {
		String value = null;

		if (key != null && entries != null) {
			int lastIdx = entries.size();

			if (lastIdx <= 0)
				return null;

			RelationshipData re = null;
			int cmp;
			int lowIdx = 0;
			int highIdx = lastIdx - 1;
			
			// Narrows low and high until a match or until they are at most one apart. With ids a,
			// b, c and key c, the loop ends at low 1, high 2, and the check below finds c at high.
			// String compareTo is used, so entries must already be in that order.
			while (true) {
				int half = (highIdx - lowIdx) / 2;
				int idx = lowIdx + half;
				

				RelationshipData data = (RelationshipData) entries.get(idx);
				re = data;
				cmp = data.relationshipId.compareTo(key);

				if (cmp < 0) {
					lowIdx = idx;
				}
				else
				if (cmp > 0) {
					highIdx = idx;
				}
				else {
					break;
				}
				
				if (half <= 0)
					break;
			}
			
			if ((highIdx - lowIdx) <= 1) {
				RelationshipData data = (RelationshipData) entries.get(lowIdx);
				
				if (data.relationshipId.compareTo(key) == 0) {
					re = data;
				}
				else {

					data = (RelationshipData) entries.get(highIdx);
					if (data.relationshipId.compareTo(key) == 0) {
						re = data;
					}
					else {
						return null;
					}
				}
			}

			value = re.targetPath;
		}

		return value;
	}

	}
