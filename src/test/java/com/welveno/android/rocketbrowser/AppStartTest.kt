/*
 * Robolectric tests that start the app as a user would. The first follows the launcher activity to
 * the browser screen and saves a PNG of each screen on the way. The second switches the system
 * night mode and checks which QMUI skin the app ends on for stored skin modes 0 and 2. Both build
 * on AppTesting, whose idle advances the main looper's clock.
 */
package com.welveno.android.rocketbrowser

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.tencent.mmkv.MMKV
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.yysecretbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import skin.SkinModes
import java.io.File

/** The README's start command: starts the app from its launcher as Android does and screenshots each screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest : AppTesting() {
    @Test
    fun launcherOpensTheBrowserScreen() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
        val launcher = Robolectric.buildActivity(launcherClass, launch).setup().get()
        screenshot(launcher.window.decorView, "1-launcher")
        // Three seconds of looper time let any work the launcher posts run, so the activity it
        // started can be read from the application's shadow and started here.
        idle(3000)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, next).setup().get()
        idle(1000)
        val shortcuts = browser.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The screenshot waits until the first shortcut's icon has loaded; without this it could
        // capture empty rows.
        await { shortcuts.getChildAt(0)?.findViewById<ImageView>(R.id.image)?.drawable != null }
        screenshot(browser.window.decorView, "2-browser")
        // A start-up dialog is captured only if one is showing, and a missing one does not fail
        // the test.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { screenshot(it.window!!.decorView, "3-start-dialog") }
        assertTrue(browser.supportFragmentManager.fragments.any { it is BrowserFragment && it.isVisible })
    }

    @Test
    fun nightModeChangeIsFollowedOnlyInSkinMode2() {
        val skins = QMUISkinManager.defaultInstance(app)
        // Keeps every uiMode bit except the night bits, which are set to uiNight, as a system
        // theme switch would.
        fun changeTo(uiNight: Int) = app.onConfigurationChanged(Configuration(app.resources.configuration).apply {
            uiMode = uiNight or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        })
        skins.changeSkin(SkinModes.SKIN_LIGHT)
        // With skin mode 0, the switch to night must leave the light skin in place.
        MMKV.defaultMMKV().encode("SkinMode", 0)
        changeTo(Configuration.UI_MODE_NIGHT_YES)
        assertEquals(SkinModes.SKIN_LIGHT, skins.currentSkin)
        MMKV.defaultMMKV().encode("SkinMode", 2)
        changeTo(Configuration.UI_MODE_NIGHT_YES)
        assertEquals(SkinModes.SKIN_DARK, skins.currentSkin)
        changeTo(Configuration.UI_MODE_NIGHT_NO)
        assertEquals(SkinModes.SKIN_LIGHT, skins.currentSkin)
    }

    private fun screenshot(view: View, name: String) {
        val metrics = view.resources.displayMetrics
        // Measuring and laying out at the full screen size gives the view its bounds even where
        // nothing has laid it out yet, so draw fills the whole bitmap.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
