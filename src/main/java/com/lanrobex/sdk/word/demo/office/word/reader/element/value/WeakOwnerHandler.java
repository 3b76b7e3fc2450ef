package com.lanrobex.sdk.word.demo.office.word.reader.element.value;

import java.lang.ref.WeakReference;

/**
 * Base of the small handlers and listeners that write into the fields of the handler owning them.
 * The owner is held weakly, so it must stay reachable while the element is parsed.
 */
public abstract class WeakOwnerHandler {
    protected WeakReference ownerRef;

    public WeakOwnerHandler(Object owner) {
        // Only a weak reference, so this handler does not keep its owner alive; get() returns null
        // once the owner is collected.
        ownerRef = new WeakReference(owner);
    }
}
