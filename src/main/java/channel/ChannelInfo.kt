package channel

import android.os.Build
import core.AppGlobals
import org.koin.core.context.GlobalContext

/**
 * The install channel. The channel, its alias code and its privacy label are the Koin properties
 * "channel", "aliasCode" and "channelLabel" (assets/app_config.properties).
 */
object ChannelInfo {
    /** Asset name of the OAID SDK certificate; App sets it before [load]. */
    @JvmField
    var certFileName: String = ""

    /**
     * Null until init runs; channel() runs init on first use.
     */
    private var channel: String? = null

    /** Would hand the certificate to the OAID SDK, which this build does not have: nothing to do. */
    @JvmStatic
    fun load() = Unit

    /** Reads the channel from the Koin properties. */
    @JvmStatic
    fun init() {
        // Falls back to "official" when the property is missing, so channel is non-null after
        // this.
        channel = GlobalContext.get().getProperty("channel", "official")
    }

    /** The install channel. */
    @JvmStatic
    fun channel(): String {
        if (channel == null) init()
        return channel!!
    }

    /** The install channel; it is the same whatever [context] asks. */
    @JvmStatic
    fun channel(@Suppress("UNUSED_PARAMETER") context: android.content.Context): String = channel()

    /** The channel's alias code that the agreement pages take. */
    @JvmStatic
    fun getAliasCode(@Suppress("UNUSED_PARAMETER") context: android.content.Context): String =
        GlobalContext.get().getProperty("aliasCode", channel())

    /** The channel's label shown in the privacy dialog; empty for none. */
    @JvmStatic
    fun label(): String = GlobalContext.get().getProperty("channelLabel", "")

    /** The channel code of the device maker. */
    @JvmStatic
    fun realChannel(): String = when {
        // Case-insensitive match on the maker name; any other maker gives "000".
        Build.MANUFACTURER.equals("huawei", true) -> "004"
        Build.MANUFACTURER.equals("vivo", true) -> "002"
        Build.MANUFACTURER.equals("oppo", true) -> "001"
        Build.MANUFACTURER.equals("xiaomi", true) -> "003"
        else -> "000"
    }

    /** When the app was first installed (ms). */
    @JvmStatic
    fun createTime(): Any {
        // Fails if AppGlobals.application is not set yet.
        val app = AppGlobals.application!!
        // The install time is a Long in ms since the epoch, boxed as Any.
        return app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime
    }
}
