package com.evvania.smartband.ui.safe;

import java.lang.reflect.Field;

/** Reads what a map screen keeps in its private fields (its circle, marker, polyline). */
public final class Fields {
    /**
     * Only fields declared on the owner's runtime class are found, not inherited ones. Any lookup
     * failure fails the test as an AssertionError.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
