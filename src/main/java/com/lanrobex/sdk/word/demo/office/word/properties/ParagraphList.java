package com.lanrobex.sdk.word.demo.office.word.properties;

import java.util.ArrayList;

/**
 * List property
 */
public class ParagraphList extends PropertyList {
    /**
     * A PropertyList whose items are paragraph-level entries.
     */
    private static final long serialVersionUID = -4232740734093108299L;

    /** Creates a new instance of <code>ParagraphList</code>. */
    public ParagraphList(final ArrayList list) {
        super(list);
    }

}
