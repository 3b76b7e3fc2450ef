/*
 * Builds in-memory list tables from two stream regions and then publishes them to a
 * DocumentContext. The constructor reads list definitions (TableRecord) and their per-level
 * StyleDescriptions from listTableOffset, then list entries (FontInfoRecord) and their
 * ListOverride levels from listLevelOffset. writeTo converts both into ListTemplate objects and
 * registers them, queueing level values that still need a style lookup. resolvePendingEntries must
 * run after writeTo, because it fills those queued values and then drops the queue. Definitions
 * are addressed by id through listsById, entries by 1-based position in the lists vector.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelPropertyWrapper;
import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Reads the list definitions and the list overrides of a document.
 */
public class ListTable
{
    static final boolean DEBUG = false;
    Vector lists;
    Vector numberedLists;
    SparseArray listsById;
    SparseIntArray listIndexById;
    /**
     * Level properties whose 904 value still holds a raw level value. writeTo fills this queue and
     * resolvePendingEntries sets it to null, so writeTo cannot run after resolution.
     */
    Vector pendingEntries;

    public ListTable( BlockCachedDataStream readStream, int listTableOffset, int listLevelOffset )
            throws FormatException
    {
        listsById = new SparseArray();
        listIndexById = new SparseIntArray();
        lists = new Vector();
        numberedLists = new Vector();
        pendingEntries = new Vector();

        readStream.seek( SeekOrigin.begin, listTableOffset );
        
        // The definition count is an unsigned short, while the entry count at listLevelOffset is
        // read as an int.
        int listCount = readStream.readUnsignedShort();
        Vector rawLists = new Vector();

        // All definition headers come first in the stream, and only then the level styles in the
        // same definition order. rawLists keeps that order so each header can be paired with its
        // styles; a repeated id replaces the earlier definition in listsById but both stay in
        // rawLists.
        for( int i = 0; i < listCount; i++ ) {
            TableRecord definition = new TableRecord( readStream );
            listsById.put( definition.getId(), definition );
            rawLists.add( definition );
        }

        StyleDescription rawStyle;

        for( int i = 0; i < listCount; i++ ) {
            TableRecord definition = (TableRecord) rawLists.elementAt( i );
            int itemCount = definition.getBorderCount();
                
            for( int j = 0; j < itemCount; j++ ) {
                rawStyle = new StyleDescription( readStream );
                definition.setBorder( j, rawStyle );
            }
        }
        readStream.seek(SeekOrigin.begin, listLevelOffset);
        listCount = readStream.readInt();

        for( int i = 0; i<listCount;i++ ){
            FontInfoRecord newList = new FontInfoRecord(readStream);
            lists.add( newList);
        }

        for( int i = 0; i<listCount; i++ ){
            FontInfoRecord reader = (FontInfoRecord) lists.elementAt( i );
            int levelCount= reader.getCount();
            for ( int j = 0 ; j<levelCount; j++ ){
                // skip 0xFF filler bytes, then step back onto the first real byte
                byte peek = -1;
                while ( (peek = readStream.readByte())  == -1);
                readStream.seek(SeekOrigin.current, -1);
                reader.setEntry(j, new ListOverride(readStream));
            }
        }
    }

    public int getListCount() {
        return lists.size();
    }

    public int getIndexById( int id ) {
        // Returns -1 for ids with no entry in listIndexById.
        return listIndexById.get( id, -1 );
    }

    public int addList( TableRecord defs, FontInfoRecord listStyle ) {
        int id = defs.getId();
        // On an id clash a fresh id is generated and written into listStyle until a free one is
        // found; the returned id is the key actually used in listsById.
        while( listsById.get( new Integer( id ) ) != null )
            listStyle.setIndex( id = defs.generateId() );
        listsById.put( new Integer( id ), defs );
        lists.add( listStyle );
        return id;
    }

    public StyleDescription getLevelStyle( int list, int level ) {
        TableRecord ld = (TableRecord)listsById.get( new Integer( list ) );
        // Levels at or beyond the definition's border count yield null instead of an array index
        // error.
        return level >= ld.getBorderCount() ? null : ld.getBorders()[level];

    }

    public void writeTo(DocumentContext documentContext) {
        TableRecord definition;
        LevelProperties levelProperties;
        StyleDescription rawStyle;
        // SparseArray iterates in ascending key order, so definitions are registered in id order,
        // each under its own id through keyAt.
        for( int i = 0; i < listsById.size(); i++) {
            definition = ( TableRecord )listsById.valueAt( i );
            ListTemplate listTemplate = new ListTemplate();
            // Property 801 is 1 for definitions without extended borders and 0 otherwise.
            if( !definition.hasExtendedBorders() )
            {
                listTemplate.setProperty( 801, IntProperty.valueOf(1) );
            }
            else
            {
                listTemplate.setProperty( 801, IntProperty.valueOf(0) );
            }
            StyleDescription styles[] = definition.getBorders();
            for( int j = 0; j < styles.length; j++ ) {
                rawStyle = styles[j];
                levelProperties = rawStyle.toStyle(documentContext);
                int levelId = definition.getShortValue( j );
                // Levels whose value is not 0x0FFF get 904 set to the raw value now and are
                // queued, so resolvePendingEntries can replace it with the paragraph style found
                // for that value.
                if( levelId != 0x0FFF ) {
                    pendingEntries.add( new PendingEntry( levelId, levelProperties ) );
                    levelProperties.setProperty(904, IntProperty.valueOf(levelId));
                }
                listTemplate.setProperty( ListTemplate.LEVEL_KEYS[j], new LevelPropertyWrapper( levelProperties ) );
            }
            documentContext.mapParagraphStyle( listTemplate, listsById.keyAt(i) );
        }

        // Entries are registered after all definitions, under their 0-based position in lists.
        int id = 0;
        ListTemplate listTemplate;
        for( Enumeration list = lists.elements(); list.hasMoreElements();id++) {
            FontInfoRecord listStyle = (FontInfoRecord) list.nextElement();
            listTemplate = new ListTemplate();
            // Property 800 is the style index that documentContext returns for the entry's stored
            // index.
            listTemplate.setProperty( 800, IntProperty.valueOf(documentContext.getStyleIndex( listStyle.getIndex() )) );
            ListOverride override[] = listStyle.getEntries();
            for( int i = 0; i < override.length; i++ ) {
                // toParagraph returns null for overrides without a style, so the wrapper then
                // holds null for that level.
                levelProperties = override[i].toParagraph(documentContext);
                listTemplate.setProperty( ListTemplate.LEVEL_KEYS[i],  new LevelPropertyWrapper(levelProperties ) );
            }
            documentContext.mapSectionProperties( listTemplate, id );
        }

    }

    public int getNumberedListCount() {
        return numberedLists.size();
    }

    public TableRecord getOverrideById( int id ) {
        return (TableRecord) listsById.get( new Integer( id ) );
    }

    public void resolvePendingEntries( DocumentContext documentContext) {
        for( int i = 0; i < pendingEntries.size(); i++ ) {
            PendingEntry pe = (PendingEntry) pendingEntries.get( i );
            // Replaces each queued 904 value with the paragraph style documentContext reports for
            // the raw value kept in the entry.
            int entry = documentContext.getParagraphStyle( pe.id );
            pe.properties.setProperty( 904, IntProperty.valueOf(entry) );
        }
        pendingEntries = null;
    }

    @Override
    public boolean equals( Object summed )
    {
        return false;
    }

    public FontInfoRecord getListByIndex( int ibst ) {
        // ibst is 1-based: 1 returns the first entry, matching the numbering getListIndex
        // produces.
        return (FontInfoRecord)lists.get(ibst - 1);
    }

    public int getListIndex( int listId ) {
        int index = -1;
        // Linear scan in which the first entry whose index equals listId wins; no match throws
        // instead of returning -1.
        for( int i = 0, 
            length = lists.size(); i < length; i++ )
            if( ((FontInfoRecord)lists.get( i )).getIndex() == listId ) {
                index = i + 1;      //list indices are 1-based
                break;
            }
        if( index == -1 )
            throw new NoSuchElementException( "No list found with the specified ID" );
        return index;
    }
}
