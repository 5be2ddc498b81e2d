package com.a.c;

/**
 * Stand-in: DecryptingDataSource hides the name of its key algorithm and calls these steps to
 * reveal it. Nothing is decoded here; every call is refused, so only clear streams play.
 */
public final class getCurrentTag {

    private getCurrentTag() {
    }

    public static int isCurrentWindowSeekable(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int getContentDuration(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int isCurrentWindowDynamic(int value, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int previous(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
