package shared

import android.content.Context
import androidx.core.content.ContextCompat
import channel.ChannelInfo
import com.welveno.yysecretbrowser.R
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** Channel, global Koin and link colour helpers. */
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
}
