package statusbar

import android.app.Activity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/** QMUIStatusBarHelper's light/dark status bar under the names TabPreviewFragment calls. */
object StatusBarUtils {
    @JvmStatic
    fun setLightStatusBar(activity: Activity) = QMUIStatusBarHelper.setStatusBarLightMode(activity)

    @JvmStatic
    fun setDarkStatusBar(activity: Activity) = QMUIStatusBarHelper.setStatusBarDarkMode(activity)
}
