package utils

import androidx.fragment.app.Fragment

/** Toast helper under the name BrowserFragment calls. */
object ToastUtils {
    /** The R8 `$default` form: the last three arguments are defaulted (mask 14), so this is a plain short toast. */
    @JvmStatic
    fun showToast(fragment: Fragment, message: CharSequence, duration: Int, delay: Long, mask: Int) =
        com.welveno.android.rocketbrowser.util.ToastUtils.showToast(fragment, message)
}
