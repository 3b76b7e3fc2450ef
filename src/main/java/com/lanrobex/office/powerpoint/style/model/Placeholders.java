package com.lanrobex.office.powerpoint.style.model;

/**
 * Simple class to join the image sizes and placeholder types together.
 */
public class Placeholders {
}
