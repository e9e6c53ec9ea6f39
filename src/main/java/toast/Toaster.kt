package toast

import android.content.Context
import com.welveno.android.rocketbrowser.util.ToastUtils

/** Toast helpers under the names the browser handlers call. */
object Toaster {
    @JvmStatic
    fun show(context: Context, message: CharSequence) = ToastUtils.showMessageToast(context, message)

    @JvmStatic
    fun showSuccess(context: Context, message: CharSequence) = ToastUtils.showMessageToast(context, message)
}

/** [Toaster] under the name MenuItemClickHandler uses. */
typealias IToast = Toaster
