/*
 * Implements a one-shot Future that completes when onResult is called; get blocks on a
 * single-count latch until onResult or cancel releases it.
 */
package aero.panasonic.companion.util

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Simple primitive Future with only one result
 */
class GenericFuture<T> : Future<T> {

    private val countDownLatch = CountDownLatch(1)
    private var result: T? = null
    private var cancelled = false

    override fun isDone() = countDownLatch.count == 0L

    @Throws(InterruptedException::class)
    override fun get(): T? {
        countDownLatch.await()
        return result
    }

    @Throws(InterruptedException::class)
    override fun get(timeout: Long, unit: TimeUnit?): T? {
        // Returns the current result even when the wait times out, so callers get null if nothing
        // arrived in time.
        countDownLatch.await(timeout, unit)
        return result
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return if (!isDone) {
            // Releasing the latch wakes blocked get callers, which then return the still-null
            // result.
            countDownLatch.countDown()
            cancelled = true
            isDone
        } else {
            false
        }
    }

    override fun isCancelled() = cancelled

    fun onResult(result: T) {
        this.result = result
        countDownLatch.countDown()
    }

}
