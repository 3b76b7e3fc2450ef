package com.lanrobex.sdk.view.excel.loader;

/**
 * Thrown when the controller is used before a workbook has been loaded.
 */
public class ClientData extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public ClientData(String message) {
        super(message);
    }
}
