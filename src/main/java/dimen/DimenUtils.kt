package dimen

import android.content.Context
import com.qmuiteam.qmui.util.QMUIDisplayHelper

object DimenUtils {
    @JvmStatic
    fun dp2px(dp: Int, context: Context): Int = QMUIDisplayHelper.dp2px(context, dp)
}
