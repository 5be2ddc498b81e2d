package com.a.c;

/**
 * Stand-in: MediaRequestSender hides some of its own strings and calls this to reveal them.
 * Nothing is decoded here; every call is refused. The plain HTTP path to the server that
 * ServerAddress names needs no hidden string.
 */
public final class getContentDuration {

    private getContentDuration() {
    }

    public static char[] previous(long key, char[] encoded) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
