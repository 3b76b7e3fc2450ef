package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

/**
 * Builder of a story made of spans: addProperty closes the current span with the given properties,
 * opens the next one and returns the closed span's number.
 */
public interface PropertyAppender extends Builder {
    /**
     * property goes to the span being closed; the span opened next has none until the next call.
     */
    int addProperty(StyleProperties property);
}
