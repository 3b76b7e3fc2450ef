package com.lanrobex.sdk.word.demo.util;

import java.util.ArrayList;

/**
 * List of objects.
 */
public class ObjectList extends ArrayList {
    private static final long serialVersionUID = 1L;
}
