/*
 * Annotation for fields and types recording a feature's state, title, summary and detail; it is
 * kept only in source, so reflection cannot read it.
 */
package com.lanrobex.office.powerpoint.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface FeatureNote {
    FeatureState getState();
    String getTitle();
    String getSummary();
    String getDetail();
}
