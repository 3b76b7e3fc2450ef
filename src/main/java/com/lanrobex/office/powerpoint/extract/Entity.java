/*
 * Base for every extracted item: each holds an EntityId and its own read/write lock, and
 * subclasses supply the payload through getValue.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.Serializable;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.ReadLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock;

public abstract class Entity implements Serializable {

    private static final long serialVersionUID = 7845497290395442212L;

    protected EntityId id;

    private ReentrantReadWriteLock lock;

    public Entity(EntityId id) {
        this.id = id;
        this.lock = new ReentrantReadWriteLock();
    }

    public abstract Serializable getValue();

    public EntityId getId() {
        return id;
    }

    public ReadLock readLock() {
        return lock.readLock();
    }

    public WriteLock writeLock() {
        return lock.writeLock();
    }

    @Override
    public String toString() {
        // Uses the URI, so indexed ids show their _index suffix.
        return id.getUri();
    }

}
