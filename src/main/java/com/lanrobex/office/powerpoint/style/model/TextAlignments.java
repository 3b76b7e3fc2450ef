package com.lanrobex.office.powerpoint.style.model;

/**
 * Simple class to join the various text alignments together.
 */
public class TextAlignments {
}
