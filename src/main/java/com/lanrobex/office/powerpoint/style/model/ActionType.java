/*
 * Lists the eight action kinds that HyperlinkSettings stores, starting with NoAction.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum ActionType {
	NoAction, MacroAction, RunProgramAction, JumpAction, HyperlinkAction, OLEAction, MediaAction, CustomShowAction
}
