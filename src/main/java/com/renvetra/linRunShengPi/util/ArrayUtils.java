/*
 * Linear searches returning the first matching index, or -1 when nothing matches. The generic
 * version compares by reference (==), not equals.
 */
package com.renvetra.linRunShengPi.util;

public class ArrayUtils {

    public static<T> int getIndex(T[] array, T type) {
        for (int i = 0; i < array.length; i++) {
            // Two equal but distinct objects do not match here, e.g. two separately built equal
            // strings.
            if (array[i] == type) {
                return i;
            }
        }
        return -1;
    }

    public static int getIndex(int[] array, int type) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == type) {
                return i;
            }
        }
        return -1;
    }

}
