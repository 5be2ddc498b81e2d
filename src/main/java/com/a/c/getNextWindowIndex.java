package com.a.c;

/**
 * Stand-in: PayPerViewController hides one of its own strings and calls this to reveal it.
 * Nothing is decoded here; every call is refused.
 */
public final class getNextWindowIndex {

    private getNextWindowIndex() {
    }

    public static void hasPrevious(char[] block, int[] keyTable, boolean encrypt) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
