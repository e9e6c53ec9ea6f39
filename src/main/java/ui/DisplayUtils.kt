package ui

import android.content.Context
import com.qmuiteam.qmui.skin.QMUISkinManager

/** QMUI's default skin manager under the name App uses (of = defaultInstance, register = addSkin). */
class DisplayUtils(private val manager: QMUISkinManager) {
    fun register(key: Int, styleRes: Int) = manager.addSkin(key, styleRes)

    companion object {
        @JvmStatic
        fun of(context: Context): DisplayUtils = DisplayUtils(QMUISkinManager.defaultInstance(context))
    }
}
