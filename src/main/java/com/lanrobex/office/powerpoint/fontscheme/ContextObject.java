/*
 * Base for the package's objects that carry a PPTContext; subclasses call getContext() to look up
 * themes, layouts, masters and id generators.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;

public abstract class ContextObject {

    private PPTContext context;

    public ContextObject(PPTContext context) {
        this.context = context;
    }

    public PPTContext getContext() {
        return context;
    }
}
