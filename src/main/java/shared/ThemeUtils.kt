package shared

import android.content.Context
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIResHelper
import com.welveno.yysecretbrowser.R

/** Colours of the agreement links and the text around them. */
object ThemeUtils {
    /** Colour of the agreement links. */
    @JvmStatic
    fun linkColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorPrimary)

    /** Colour of the emphasised agreement text in the current skin. */
    @JvmStatic
    fun textColor(context: Context): Int = QMUIResHelper.getAttrColor(
        QMUISkinManager.defaultInstance(context).currentTheme ?: context.theme, R.attr.app_skin_primary_text_color)
}
