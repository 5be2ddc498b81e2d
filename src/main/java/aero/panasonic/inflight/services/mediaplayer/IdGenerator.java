/*
 * Hands out increasing int ids from one static atomic counter shared by all callers; the first
 * call returns 1, and concurrent calls each get a different value.
 */
package aero.panasonic.inflight.services.mediaplayer;

import java.util.concurrent.atomic.AtomicInteger;

final class IdGenerator {
    private static AtomicInteger counter = new AtomicInteger();
    
    static int nextId() {
        return counter.incrementAndGet();
    }
}
