/*
 * Base for objects identified by a name plus a PPTContext. Equality and hash code use only the
 * runtime class and the name, so the context plays no part in them.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;

public abstract class NamedObject extends ContextObject {

    protected String name;

    protected NamedObject(PPTContext context, String name) {
        super(context);
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        NamedObject other = (NamedObject) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is 31 plus the name's hash, or 31 for a null name; e.g. name "a" gives 31 +
        // 97 = 128.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    public String getName() {
        return name;
    }
}
