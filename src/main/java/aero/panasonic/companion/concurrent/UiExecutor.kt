package aero.panasonic.companion.concurrent

import android.os.Handler

import java.util.concurrent.Executor

/**
 * An executor that uses the main UI thread looper(handler).
 */
open class UiExecutor(private val mainLooperHandler: Handler?) : Executor {

    /**
     * If no handler was supplied, the command is silently dropped and never runs on any thread.
     */
    override fun execute(command: Runnable) {
        mainLooperHandler?.post(command)
    }

    /**
     * Schedules a runnable to be executed on the main UI thread after a delay.
     *
     * @param command the task to execute
     * @param delayMillis the delay in milliseconds
     */
    fun execute(command: Runnable, delayMillis: Long) {
        // Also a no-op when the handler is null.
        mainLooperHandler?.postDelayed(command, delayMillis)
    }
}
