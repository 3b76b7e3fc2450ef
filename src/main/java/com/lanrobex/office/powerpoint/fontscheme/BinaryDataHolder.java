/*
 * Named object whose name is read from a property registry at construction, and which exposes four
 * optional byte arrays. Each array has a has* check that is true only when its field is non-null,
 * and a getter that returns the field as stored. The registry is kept in a field. The name goes to
 * NamedObject, where it decides equality and hashing.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.StringValue;

public class BinaryDataHolder extends NamedObject {
    private byte[] primaryBytes;
    private byte[] secondaryBytes;
    private byte[] tertiaryBytes;
    private byte[] quaternaryBytes;
    private PropertyRegistry registry;

    public BinaryDataHolder(PPTContext context, PropertyRegistry registry) {
        // The name is the StringValue the registry holds under key 1701. A value of another type
        // fails the cast, and a null string makes checkNotNull throw NullPointerException before
        // the object is built.
        super(context, (String) Preconditions.checkNotNull(((StringValue) registry.getValue(1701)).getValue()));
        this.registry = registry;
    }

    /**
     * Gives the same registry-derived name as getName().
     */
    public String getDisplayName() {
        return super.getName();
    }

    public void setPrimaryBytes(byte[] primaryBytes) {
    }

    public void setSecondaryBytes(byte[] secondaryBytes) {
    }

    public boolean hasPrimaryBytes() {
        return primaryBytes != null;
    }

    public void setTertiaryBytes(byte[] tertiaryBytes) {
    }

    public byte[] getPrimaryBytes() {
        return primaryBytes;
    }

    public void setQuaternaryBytes(byte[] quaternaryBytes) {
    }

    public boolean hasSecondaryBytes() {
        return secondaryBytes != null;
    }

    public byte[] getSecondaryBytes() {
        return secondaryBytes;
    }

    public boolean hasTertiaryBytes() {
        return tertiaryBytes != null;
    }

    public byte[] getTertiaryBytes() {
        return tertiaryBytes;
    }

    public boolean hasQuaternaryBytes() {
        return quaternaryBytes != null;
    }

    public byte[] getQuaternaryBytes() {
        return quaternaryBytes;
    }
}
