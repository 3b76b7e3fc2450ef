/*
 * Contract for an object that yields a single Serializable value on request.
 */
package com.lanrobex.office.powerpoint.chart.data;

import java.io.Serializable;

public interface ValueSource {

    Serializable getValue();

}
