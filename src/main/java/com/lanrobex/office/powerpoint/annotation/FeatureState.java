/*
 * States a FeatureNote can record: INUSE, UNUSE and FUTRUE.
 */
package com.lanrobex.office.powerpoint.annotation;

public enum FeatureState {
    INUSE,
    UNUSE,
    FUTRUE
}
