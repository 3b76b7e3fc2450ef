/*
 * Declares ReferenceHolder with no members; nothing here gives it behavior.
 */
package com.lanrobex.office.powerpoint.support;

public class ReferenceHolder {
}
