package skin

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.qmuiteam.qmui.skin.QMUISkinManager

/** Applies light or dark through QMUI's skins (1 AppSkinDefault, 2 AppSkinDark, registered by App). */
object SkinModes {
    /**
     * These ids must match the skins registered with QMUISkinManager.
     */
    const val SKIN_LIGHT = 1
    const val SKIN_DARK = 2

    /**
     * Changes to the dark skin for [AppCompatDelegate.MODE_NIGHT_YES], to the light one for
     * MODE_NIGHT_NO, and to the system's current night setting for MODE_NIGHT_FOLLOW_SYSTEM.
     */
    @JvmStatic
    fun apply(nightMode: Int, context: Context) {
        // Any other mode, such as MODE_NIGHT_UNSPECIFIED, gives the light skin.
        val dark = when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            // The night bit is read once, now; after a configuration change apply must run again.
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ->
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            else -> false
        }
        QMUISkinManager.defaultInstance(context).changeSkin(if (dark) SKIN_DARK else SKIN_LIGHT)
    }

    /** The night mode for a stored skin mode ("SkinMode": 0 light, 1 dark, 2 follow the system). */
    @JvmStatic
    fun nightModeOf(skinMode: Int): Int = when (skinMode) {
        // Any stored value but 1 or 2, such as -1 or 3, maps to MODE_NIGHT_NO.
        1 -> AppCompatDelegate.MODE_NIGHT_YES
        2 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        else -> AppCompatDelegate.MODE_NIGHT_NO
    }
}
