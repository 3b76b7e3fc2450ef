package com.lanrobex.office.contract.ext;

/**
 * Base of Extension; callers use neither through any member.
 */
public interface ExtensionBase {
}
