/*
 * Keeps a process-wide map from int property id to the name of the constant that declares it,
 * filled by reflection as each property set class initialises. registerClass walks a class's
 * declared fields and hands each one to registerField. registerField keeps only public static
 * final int fields whose value is at least the given minimum. register refuses to reuse an id, so
 * two classes declaring the same id, or one class registered twice, make the second call fail.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;
import com.google.common.base.Preconditions;

import java.lang.reflect.Field;

public class PropertyNames {
    private static final PropertyNames INSTANCE = new PropertyNames();
    private SparseArray namesById = new SparseArray();

    private PropertyNames() {
    }

    public static PropertyNames getInstance() {
        return INSTANCE;
    }

    public String getName(int id) {
        // Returns null for an id that was never registered.
        return (String) this.namesById.get(id);
    }

    public void register(int id, String name) {
        // checkState throws IllegalStateException if the id already has a name, so an id keeps its
        // first name.
        Preconditions.checkState(namesById.get(id) == null);
        namesById.put(id, name);
    }

    public void registerClass(Class clazz) {
        registerClass(clazz, 0);
    }

    public void registerClass(Class clazz, int minValue) {
        Field[] fields = clazz.getDeclaredFields();
        int count = fields.length;

        for (int index = 0; index < count; ++index) {
            Field field = fields[index];
            this.registerField(field, minValue);
        }

    }

    public void registerField(Field field) {
        registerField(field, 0);
    }

    public void registerField(Field field, int minValue) {
        Class fieldType = field.getType();
        // 25 = public static final
        if (fieldType.isPrimitive() && fieldType.equals(Integer.TYPE) && field.getModifiers() == 25) {
            try {
                // getInt with a null target reads the static value; reflection failures are caught
                // and the field is skipped.
                int value = field.getInt((Object) null);
                // The minimum keeps smaller constants out; with 200, a field of 199 is skipped and
                // one of 201 is kept.
                if (value >= minValue) {
                    this.register(value, field.getName());
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }
        }

    }
}
