/*
 * Keeps extracted entities in a concurrent map keyed by EntityId, so lookups run without locking.
 * add and remove take the context's lock, notify all threads waiting on it, and then report to the
 * listener, if one is set, while still holding the lock.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.powerpoint.PPTContext;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EntityStore {

    private PPTContext context;

    private Map entities;

    private EntityStoreListener listener;

    public EntityStore(PPTContext context) {
        this.context = context;
        entities = new ConcurrentHashMap();
    }

    public void clear() {
        entities.clear();
    }

    public void add(Entity entity) {
        synchronized (context.getLock()) {
            EntityId id = entity.getId();
            // The duplicate check and the put share one lock, so two concurrent adds of the same
            // id cannot both succeed.
            if (entities.containsKey(id)) {
                throw new IllegalArgumentException("Duplicate add entity : " + id);
            }
            synchronized (context.getLock()) {
                entities.put(id, entity);
                // Wakes threads waiting on the context lock so they can see the change.
                context.getLock().notifyAll();
            }
            if (listener != null) {
                listener.onAdded(id);
            }
        }
    }

    public void setListener(EntityStoreListener listener) {
        this.listener = listener;
    }

    public boolean contains(EntityId id) {
        return entities.containsKey(id);
    }

    public Entity get(EntityId id) {
        return (Entity) entities.get(id);
    }

    public Set getIds() {
        // A live view of the map's keys, which reflects later adds and removes.
        return entities.keySet();
    }

    public boolean contains(Entity entity) {
        return contains(entity.getId());
    }

    public Entity remove(EntityId id) {
        synchronized (context.getLock()) {
            Entity entity;
            synchronized (context.getLock()) {
                entity = (Entity) entities.remove(id);
                context.getLock().notifyAll();
            }
            // An absent id returns null and produces no onRemoved call.
            if ((entity != null) && (listener != null)) {
                listener.onRemoved(id);
            }
            return entity;
        }
    }

    public EntityStoreListener getListener() {
        return listener;
    }
}
