package logging

import android.util.Log

/** android.util.Log under the names the tree calls; the other LogUtil names come here. */
object LogUtil {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }
}
