package log

/** [logging.LogUtil.debug] under the name App and the start-up tasks call (a class, for Java). */
object LogUtil {
    @JvmStatic
    fun debug(tag: String, message: String) = logging.LogUtil.debug(tag, message)
}
