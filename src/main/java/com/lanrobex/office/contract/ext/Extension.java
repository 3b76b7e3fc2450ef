/*
 * Declares no members of its own beyond those inherited from ExtensionBase.
 */
package com.lanrobex.office.contract.ext;

public interface Extension extends ExtensionBase {
}
