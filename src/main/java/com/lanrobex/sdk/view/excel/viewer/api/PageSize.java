package com.lanrobex.sdk.view.excel.viewer.api;

/**
 * Size of a printed page in pixels.
 */
public class PageSize {
    /**
     * Pixel size of one page. PrintLayout keeps one for all its pages.
     */
    public int width;
    public int height;

    public PageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
