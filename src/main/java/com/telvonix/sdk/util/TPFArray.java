package com.telvonix.sdk.util;

public class TPFArray {
    /**
     * Exact match of value against each element; a null array contains nothing.
     */
    public static boolean contain(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            if (item != null && item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
