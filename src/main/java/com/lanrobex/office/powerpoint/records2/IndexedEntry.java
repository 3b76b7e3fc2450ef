/*
 * Holds one entry decoded by PlaceholderAtom: an index short, a ShapePropertySet and a
 * CharacterProperties, in the order they appear in the bytes. The index is 0 when the placeholder
 * type is below 5, because no index bytes are present then.
 */
package com.lanrobex.office.powerpoint.records2;

public class IndexedEntry {
    private short index;
    private ShapePropertySet properties;
    private CharacterProperties record;

    public IndexedEntry(short index, ShapePropertySet properties, CharacterProperties record) {
        this.index = index;
        this.properties = properties;
        this.record = record;
    }

    public short getIndex() {
        return this.index;
    }

    public void setRecord(CharacterProperties record) {
        this.record = record;
    }

    public void setProperties(ShapePropertySet properties) {
        this.properties = properties;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public ShapePropertySet getProperties() {
        return this.properties;
    }
    
    public CharacterProperties getRecord() {
        return this.record;
    }
}
