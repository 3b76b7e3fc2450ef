package com.lanrobex.sdk.word.demo.office.common.types;

/**
 * A flag that may also be unset (null).
 */
public enum TriState {
    /**
     * Only two constants; the unset state is the null reference, so a switch on an unset value
     * throws NullPointerException.
     */
    TRUE, FALSE
}
