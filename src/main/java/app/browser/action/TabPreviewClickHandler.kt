/*
 * Dispatches tab-preview screen actions by the caseIndex fixed at construction: index 4 expects a
 * number and stores it as the tab list item style, while every other index expects the clicked
 * View. View actions close all tabs, flip or force incognito, leave the preview by back
 * navigation, or open a three-option style dialog. The dialog built for index 5 wires each option
 * to a second handler created with index 4. Choosing an option therefore writes the style under
 * tabPreview.itemStyleKey and rebuilds the recycler. One instance is meant per action, passed
 * wherever a click or option callback is needed.
 */
package app.browser.action

import android.view.LayoutInflater
import android.view.View
import app.dialog.DialogButtonClickListener
import app.dialog.DialogOptionClickListener
import app.dialog.DismissAction
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.welveno.android.rocketbrowser.util.ToastUtils
import com.welveno.yysecretbrowser.R

/**
 * Callable as a function of one untyped argument, so it can be handed to listeners that pass
 * either a View or an option index.
 */
class TabPreviewClickHandler(
    val tabPreview: TabPreviewFragment,
    val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The payload's type depends on caseIndex; passing the wrong type throws a
        // ClassCastException at the cast.
        when (caseIndex) {
            in 0..3 -> {
                invoke(p1 as View)
            }

            4 -> {
                // Option index 0, 1 or 2 from the style dialog; it is saved before setupRecycler
                // so the rebuilt list reads the new style.
                val option = (p1 as Number).toInt()
                MMKVUtil.save(tabPreview.itemStyleKey, option)
                tabPreview.setupRecycler()
            }

            else -> {
                invoke(p1 as View)
            }
        }
    }

    fun invoke(view: View) {
        when (caseIndex) {
            0 -> {
                // Assumes the preview's tabController is a BrowserActivity; any other controller
                // fails the cast.
                val browser = tabPreview.tabController as BrowserActivity
                val transaction = browser.supportFragmentManager.beginTransaction()

                // 清理所有Tab
                for (tab in browser.tabViewModel.tabs) {
                    val fragment = tab as BrowserFragment
                    transaction.remove(fragment)
                    // Each removed tab's preview bitmap is recycled and then nulled, freeing its
                    // pixels and leaving no reference to a recycled bitmap.
                    fragment.previewBitmap?.recycle()
                    fragment.previewBitmap = null
                }

                // Committed synchronously and allowing state loss, so the fragments are gone
                // before the tab list is cleared below, even if the activity state was already
                // saved.
                transaction.commitNowAllowingStateLoss()

                browser.tabViewModel.let {
                    // The view model is touched only when tabs exist; selected index -1 marks no
                    // selection, and refresh runs last, after the list and index are set.
                    if (it.tabs.isNotEmpty()) {
                        it.tabs.clear()
                        it.setSelectedIndex(-1)
                        it.refresh()
                    }
                }

                browser.onBackPressed()
            }

            1 -> {
                // The flag is read before flipping so the toast reports the new state: false
                // becomes true and shows the enabled message.
                val wasIncognito = tabPreview.settingsViewModel.value.isIncognito()
                tabPreview.settingsViewModel.value.setIncognito(!wasIncognito)
                if (!wasIncognito) {
                    // 无痕浏览
                    ToastUtils.showToast(tabPreview, "已开启无痕浏览")
                } else {
                    ToastUtils.showToast(tabPreview, "已关闭无痕浏览")
                }
            }

            2 -> {
                (tabPreview.tabController as BrowserActivity).loadUrl("")
                (tabPreview.tabController as BrowserActivity).onBackPressed()
            }

            3 -> {
                // The status bar style is updated before navigating back out of the preview.
                tabPreview.updateStatusBarStyle()
                (tabPreview.tabController as BrowserActivity).onBackPressed()
            }

            5 -> {
                // 显示 样式选择弹窗
                val context = tabPreview.requireActivity()
                // A missing key defaults to 1, which selects the middle option below.
                val prevItemStyle = MMKVUtil.get(tabPreview.itemStyleKey, 1) as Int
                val styleHandler = TabPreviewClickHandler(tabPreview, 4)

                val itemStyleDialog = CustomDialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_change_item_style, null)
                val option1Tv: View = view.requireViewById(R.id.option_1)
                val option2Tv: View = view.requireViewById(R.id.option_2)
                val option3Tv: View = view.requireViewById(R.id.option_3)

                // Optional in the layout; findViewById may return null, hence the safe call when
                // attaching its listener.
                val mustCancelButton: View? = view.findViewById(R.id.must_cancel_any)

                // Highlights the stored style: 0 selects the first option, 2 the third, and 1 or
                // any other value the second.
                when (prevItemStyle) {
                    0 -> {
                        option1Tv.isSelected = true
                        option2Tv.isSelected = false
                        option3Tv.isSelected = false
                    }

                    2 -> {
                        option1Tv.isSelected = false
                        option2Tv.isSelected = false
                        option3Tv.isSelected = true
                    }

                    else -> {
                        option1Tv.isSelected = false
                        option2Tv.isSelected = true
                        option3Tv.isSelected = false
                    }
                }

                // Each option listener gets the dialog, styleHandler and that option's index 0, 1
                // or 2, the same values the selection check above maps back to views.
                option1Tv.setOnClickListener(
                    DialogOptionClickListener(
                        itemStyleDialog,
                        styleHandler, 0
                    )
                )
                option2Tv.setOnClickListener(
                    DialogOptionClickListener(
                        itemStyleDialog,
                        styleHandler, 1
                    )
                )
                option3Tv.setOnClickListener(
                    DialogOptionClickListener(
                        itemStyleDialog,
                        styleHandler, 2
                    )
                )

                mustCancelButton?.setOnClickListener(
                    DialogButtonClickListener(
                        itemStyleDialog,
                        DismissAction,
                        0
                    )
                )

                itemStyleDialog.setCancelable(true)
                // The back key can close the dialog, but a tap outside it does not.
                itemStyleDialog.setCanceledOnTouchOutside(false)
                itemStyleDialog.setContentView(view)
                // Showing is skipped while the activity is finishing, since the dialog would
                // attach to a closing window.
                if (!context.isFinishing) itemStyleDialog.show()
            }

            else -> {
                // Reached for any index other than 0 to 3 and 5 when called with a View; it only
                // turns incognito on, and if it is already on nothing happens and no toast shows.
                if (!tabPreview.settingsViewModel.value.isIncognito()) {
                    tabPreview.settingsViewModel.value.setIncognito(true)
                    ToastUtils.showToast(tabPreview, "已开启无痕浏览")
                }
            }
        }
    }

}
