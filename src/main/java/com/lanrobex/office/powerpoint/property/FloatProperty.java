/*
 * Float property value; the of factory returns the shared ZERO for inputs within 0.00001 of zero
 * and a new instance otherwise, while matches compares exact float values.
 */
package com.lanrobex.office.powerpoint.property;

public class FloatProperty implements PropertyValue {

    private static final long serialVersionUID = -8220922912713399601L;
    private float value;

    public static final FloatProperty ZERO = new FloatProperty(0.0f);

    public static FloatProperty of(float value) {
        // For example of(0.000005f) returns ZERO, whose value is 0.0, so the small input is
        // dropped; of(0.00002f) keeps its value in a new instance.
        if (-0.00001f <= value && value <= 0.00001f) {
            return ZERO;
        } else {
            return new FloatProperty(value);
        }
    }

    public FloatProperty(float value) {
        super();
        this.setValue(value);
    }

    public float getValue() {
        return value;
    }

    @Override
    public boolean matches(PropertyValue value) {
        return value instanceof FloatProperty && getValue() == (((FloatProperty) value)
                .getValue());
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String toString() {
        return "Float(" + value + ")";
    }

}
