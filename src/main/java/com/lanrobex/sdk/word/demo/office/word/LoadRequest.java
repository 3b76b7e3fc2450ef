/*
 * A queued image decode: its source, reported position, size limits and listener.
 */
package com.lanrobex.sdk.word.demo.office.word;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;

class LoadRequest {
    ImageData source;
    int position;
    int maxWidth;
    int maxHeight;
    ImageLoadListener listener;
}
