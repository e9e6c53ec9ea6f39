package skin

import android.content.res.Resources
import androidx.collection.SimpleArrayMap
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.QMUISkinManager

/** QMUI's IQMUISkinHandlerView with the manager as a [DisplayUtils]; QMUI's call is passed on to [handle]. */
interface SkinHandler : IQMUISkinHandlerView {
    fun handle(manager: DisplayUtils, skinIndex: Int, theme: Resources.Theme, attrs: SimpleArrayMap<String, Int>?)

    override fun handle(manager: QMUISkinManager, skinIndex: Int, theme: Resources.Theme, attrs: SimpleArrayMap<String, Int>?) =
        handle(DisplayUtils(manager), skinIndex, theme, attrs)
}
