/*
 * A list of TabStop items that is searched for the entry at an exact position.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import java.util.ArrayList;

public class TabStopList extends PropertyList {
    private static final long serialVersionUID = 7268197122146091553L;

    /** Creates a new instance of <code>TabStopList</code>. */
    public TabStopList(final ArrayList list) {
        super(list);
    }

    /**
     * A linear scan that returns the first tab stop whose position equals i exactly, or null when
     * none matches or the list is empty.
     */
    public TabStop getTabStop(final int i) {
        for (int j = 0; j < this.size(); j++) {
            TabStop tabstop = (TabStop) this.getItem(j);
            if (tabstop.position == i) {
                return tabstop;
            }
        }
        return null;
    }
}
