/*
 * Holds nvl, which gives the fallback only when the value is null.
 */
package com.github.davidmoten.odata.client;

public final class Util {

    private Util() {
    }

    public static <T> T nvl(T value, T ifNull) {
        return value == null ? ifNull : value;
    }

}
