package com.lanrobex.sdk.word.demo.office.word.properties;

import java.util.ArrayList;

/**
 * A PropertyList that holds shading entries.
 */
public class ShadingList extends PropertyList {

    /** contains the serial version ID for versioning in de serialization. */
    private static final long serialVersionUID = -7433801310146805961L;

    /** Creates a new instance of <code>ShadingList</code>. */
    public ShadingList(final ArrayList list) {
        super(list);
    }

}
