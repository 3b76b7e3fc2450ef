/*
 * Concrete ContextObject that only carries the PPTContext handed to it and adds nothing else.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;

public class BasicContextObject extends ContextObject {

    public BasicContextObject(PPTContext context) {
        super(context);
    }
}
