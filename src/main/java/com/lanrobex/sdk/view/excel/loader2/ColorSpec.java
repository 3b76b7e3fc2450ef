package com.lanrobex.sdk.view.excel.loader2;

/**
 * Interned XML element name, as kept by ObjectHashTable and pushed on the handlers' element
 * stack.
 */
public class ColorSpec {
    public String key;
    public String name;

    public ColorSpec(String name) {
        this.key = name;
        this.name = name;
    }

    public boolean matches(String other) {
        // Exact, case-sensitive match on the key.
        return key.equals(other);
    }
}
