package crash

import android.util.Log

/** Logs an uncaught exception, then hands it to the handler that was installed before (the system's). */
class CrashHandler : Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction. Build this before installing it as the default, or it chains to
     * whatever is installed at that time.
     */
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "uncaught exception in " + thread.name, throwable)
        // With no previous handler, the exception is only logged.
        previous?.uncaughtException(thread, throwable)
    }
}
