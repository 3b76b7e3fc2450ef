/*
 * Receives notifications about entity ids added, removed or changed in a store.
 */
package com.lanrobex.office.powerpoint.extract;

public interface EntityStoreListener {

    void onAdded(EntityId id);

    void onRemoved(EntityId id);

    void onChanged(EntityId id);
}
