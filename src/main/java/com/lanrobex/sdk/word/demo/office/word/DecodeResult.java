package com.lanrobex.sdk.word.demo.office.word;

import android.graphics.Bitmap;

/**
 * Class to return result of bitmap decoding operation.
 */
class DecodeResult {
    Bitmap bitmap;
    /**
     * Set when decoding failed. bitmap may still be null or left from a prior attempt.
     */
    Throwable error;
}
