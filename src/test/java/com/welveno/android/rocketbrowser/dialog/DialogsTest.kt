/*
 * Robolectric tests that open each dialog on a freshly started SettingActivity, drive it with
 * taps, and then check its text, which callback ran and whether it is still showing. The consent
 * test serves the agreement pages from a local server and follows each link to the activity it
 * starts. The skin test switches BrowserRepository.darkMode and reads back text colours, drawables
 * and drawn pixels.
 */
package com.welveno.android.rocketbrowser.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import actions.DismissCallback
import app.repository.BrowserRepository
import app.tipdialog.TipDialogBuilder
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.welveno.android.rocketbrowser.views.SkinCheckBox
import com.welveno.android.rocketbrowser.views.SkinTabLayout
import com.welveno.yysecretbrowser.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ConfirmCallback

/** The confirm, consent and tip dialogs, and the skinned views under the light and dark skins. */
class DialogsTest : AppTesting() {

    @Test
    fun messageConfirmRunsItsCallbackOnlyOnSure() {
        var sure = 0
        val dialog = MessageConfirmDialog(host()) { sure++ }
        dialog.title = "删除文件"
        dialog.message = "确认删除这些文件吗？"
        dialog.refreshAndShow()
        assertEquals("删除文件", dialog.binding.title.text.toString())
        assertEquals("确认删除这些文件吗？", dialog.binding.content.text.toString())
        // Cancel must close the dialog without running the sure callback. Showing it again
        // afterwards checks that the same dialog can be reused.
        tap(dialog.binding.btnCancel)
        assertFalse(dialog.isShowing)
        dialog.refreshAndShow()
        tap(dialog.binding.btnSure)
        assertFalse(dialog.isShowing)
        assertEquals(1, sure)
    }

    @Test
    fun confirmWithCheckboxHandsOverTheCheckBox() {
        var checked: Boolean? = null
        var cancelled = 0
        // The confirm callback receives the check box view, so the test reads the ticked state
        // from it. The dismiss callback counts cancels.
        val dialog = ConfirmWithCheckboxDialog(host(), ConfirmCallback { (it as CheckBox).isChecked.also { c -> checked = c } }, DismissCallback { cancelled++ })
        dialog.messageText = "同时删除本地文件"
        dialog.positiveText = "删除"
        dialog.negativeText = "取消"
        dialog.show()
        assertEquals("同时删除本地文件", dialog.binding.checkbox.text.toString())
        assertEquals("删除", dialog.binding.btnSure.text.toString())
        tap(dialog.binding.btnCancel)
        assertEquals(1, cancelled)
        // After cancel, checked must still be null, which proves the confirm callback never ran.
        assertEquals(null, checked)
        dialog.show()
        // The box is ticked before sure, so the callback must report true.
        dialog.binding.checkbox.performClick()
        tap(dialog.binding.btnSure)
        assertEquals(true, checked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loginConsentLinksOpenTheAgreementsAndSureAgrees() {
        // Starting the server points the app's base URL at it, so the agreement links must begin
        // with that base. An empty response is enough because only the started intents are
        // checked.
        val base = server { MockResponse() }.url("/").toString()
        val host = host()
        var agreed = 0
        val dialog = LoginConfirmDialog(host) { agreed++ }
        dialog.show()
        val content = dialog.findViewById<TextView>(R.id.content)!!
        val text = content.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Exactly two links are expected, in this order, each covering its bracketed title.
        assertEquals(listOf("《服务协议》", "《隐私协议》"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        for ((link, page) in links.zip(listOf("service", "policy"))) {
            link.onClick(content)
            // Each click starts SimpleBrowserActivity, read from the host's shadow. Its url extra
            // must start with the server's base followed by service, then policy.
            val next = shadowOf(host).nextStartedActivity
            assertEquals(SimpleBrowserActivity::class.java.name, next.component!!.className)
            assertTrue(next.getStringExtra("url")!!.startsWith(base + page))
        }
        tap(dialog.findViewById(R.id.btn_cancel)!!)
        assertFalse(dialog.isShowing)
        assertEquals(0, agreed)
        dialog.show()
        tap(dialog.findViewById(R.id.btn_sure)!!)
        assertEquals(1, agreed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun tipDialogShowsItsIconAndWord() {
        val host = host()
        // Icon type 1 with a word is expected to show a loading view beside the text. Type 2 with
        // no word should show an image and no text view.
        fun tip(icon: Int, word: String?) = TipDialogBuilder(host).apply {
            mIconType = icon
            mTipWord = word
            mSkinHandler = com.qmuiteam.qmui.skin.QMUISkinManager.defaultInstance(host)
        }.create().also { it.show() }
        val loading = tip(1, "加载中")
        assertEquals("加载中", loading.findViewById<TextView>(R.id.qmui_tip_content_id)!!.text.toString())
        // The loading view is expected as the first child of the text view's parent.
        assertTrue(loading.findViewById<View>(R.id.qmui_tip_content_id)!!.parent.let { (it as android.view.ViewGroup).getChildAt(0) is QMUILoadingView })
        val done = tip(2, null)
        assertTrue(done.findViewById<View>(android.R.id.content)!!.let { find(it) { v -> v is ImageView } })
        assertEquals(null, done.findViewById<View>(R.id.qmui_tip_content_id))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun skinnedViewsFollowTheLightAndDarkSkins() {
        val host = host()
        val tabs = SkinTabLayout(host).apply { addTab(newTab().setText("常用")); addTab(newTab().setText("最近")) }
        val check = SkinCheckBox(host)
        host.addContentView(android.widget.LinearLayout(host).apply { addView(tabs); addView(check) }, android.view.ViewGroup.LayoutParams(-1, -1))
        val font = FontSizeBottomSheet(host) { }.also { it.show() }
        val repository = GlobalContext.get().get<BrowserRepository>()
        // Runs darkMode 1 and then 0. Each round checks that the tab text colour and the slider's
        // last step colour follow the skin, while the check box keeps the same selector drawable.
        for ((mode, text, step) in listOf(Triple(1, R.color.darkText, R.color.darkSurface), Triple(0, R.color.secondaryText, R.color.divider))) {
            repository.darkMode = mode
            // idle lets the skin change reach the views before their colours are read.
            idle()
            assertEquals(ContextCompat.getColor(host, text), tabs.tabTextColors!!.defaultColor)
            assertEquals(shadowOf(check.buttonDrawable).createdFromResId, R.drawable.selector_check_box)
            assertEquals(ContextCompat.getColor(host, step), lastStepColor(font.binding.fontSizeSeekBar))
        }
    }

    /** The colour drawn at the slider's last step mark. */
    private fun lastStepColor(slider: View): Int {
        // The slider is laid out 1000 px wide at its own measured height, so the pixel sample has
        // a fixed track. The sample is taken on the middle row, a fixed distance in from the right
        // padding.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        slider.layout(0, 0, 1000, slider.measuredHeight)
        val bitmap = Bitmap.createBitmap(1000, slider.measuredHeight, Bitmap.Config.ARGB_8888)
        slider.draw(Canvas(bitmap))
        val thumb = 13 * slider.resources.displayMetrics.density
        return bitmap.getPixel((1000 - slider.paddingRight - thumb).toInt(), slider.measuredHeight / 2)
    }

    /**
     * Depth-first search: returns true if the view or any of its descendants passes the test.
     */
    private fun find(v: View, test: (View) -> Boolean): Boolean =
        test(v) || (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { find(g.getChildAt(it), test) } } == true

    /**
     * Each call builds and starts a new SettingActivity, so every dialog gets a fresh host window.
     */
    private fun host() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
}
