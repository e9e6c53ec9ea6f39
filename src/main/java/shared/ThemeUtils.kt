package shared

import android.content.Context
import androidx.core.content.ContextCompat
import channel.ChannelInfo
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIResHelper
import com.welveno.yysecretbrowser.R
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** Channel, global Koin, link and text colour helpers. */
object ThemeUtils {
    /** The install channel (see [ChannelInfo]). */
    @JvmStatic
    fun channel(@Suppress("UNUSED_PARAMETER") context: Context): String = ChannelInfo.channel()

    /** The global Koin started in App.onCreate. */
    @JvmStatic
    fun koin(): Koin = GlobalContext.get()

    /** Colour of the agreement links. */
    @JvmStatic
    fun linkColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorPrimary)

    /** Colour of the emphasised agreement text in the current skin. */
    @JvmStatic
    fun textColor(context: Context): Int = QMUIResHelper.getAttrColor(
        QMUISkinManager.defaultInstance(context).currentTheme ?: context.theme, R.attr.app_skin_primary_text_color)
}
