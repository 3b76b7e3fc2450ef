/*
 * Pairs a raw level value with the level properties whose 904 value
 * ListTable.resolvePendingEntries later replaces.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.properties.LevelProperties;

class PendingEntry
{
    int id;
    LevelProperties properties;

    public PendingEntry( int id, LevelProperties props)
    {
        this.id = id;
        properties = props;
    }
}
