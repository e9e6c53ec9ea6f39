/*
 * Turns one integer action code into browser UI behaviour. The class is itself a one-argument
 * function: invoke(Any?) casts its argument according to the action code and forwards it to an
 * overload for a Bitmap, a View, an Int or a UaSetItem, or, for any other code, runs it as a
 * callback. The View overload handles back, forward, refresh, closing a tab and the bottom-sheet
 * menu, using the current BrowserFragment, the activity and its browserViewModel. Reward-video
 * codes pass a BrowserRouteAction to activity.adBridge as its action. The action is fixed at
 * construction, so one instance serves one kind of click.
 */
package app.browser.action

import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.welveno.yysecretbrowser.R
import dialogs.MenuBottomSheetBuilder
import app.dialog.MenuItem
import kotlinx.coroutines.launch
import android.util.Log
import skin.MenuSkins
import com.welveno.android.rocketbrowser.util.ToastUtils
import useragent.UaSetItem

/**
 * 浏览器点击处理器
 *
 * 统一处理浏览器各种点击事件，按action类型分发执行。
 *
 * @param activity BrowserActivity宿主Activity
 * @param action 动作类型（0=标签预览, 1=后退, 2=前进, 3=菜单, 4=关闭标签, 5=刷新, 6=观看激励视频, 8=字体大小, 15=切换UA, 其他=回调后观看激励视频）
 */
class BrowserClickHandler(
    private val activity: BrowserActivity,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * Each cast is unchecked against the caller, so the argument type must match the code: an
     * argument of the wrong type throws ClassCastException here, before any overload runs.
     */
    override fun invoke(p1: Any?) {
        when (action) {
            // The bitmap only selects this overload; the preview transition reads
            // activity.binding.previewImage instead.
            0 -> invoke(p1 as Bitmap)
            // Codes 1 to 5 have their own branches in the View overload, while 6 falls through to
            // its else branch and starts the reward video with route 0.
            1, 2, 3, 4, 5, 6 -> invoke(p1 as View)
            // Taking Number rather than Int accepts any boxed numeric type; for example, 14.7
            // becomes font size 14 through toInt truncation.
            8 -> invoke((p1 as Number).toInt())
            15 -> invoke(p1 as UaSetItem?)
            else -> {
                // Trace: route 0 of BrowserRouteAction builds BrowserClickHandler(activity, 16),
                // and code 16 reaches this branch. The callback it is given runs first, then the
                // reward video starts with route 5, whose action shows the success toast and
                // clears the ad state.
                @Suppress("UNCHECKED_CAST")
                (p1 as () -> Unit).invoke()
                activity.adBridge.startRewardVideo(activity, action = BrowserRouteAction(activity, 5))
            }
        }
    }

    fun invoke(view: View) {
        when (action) {
            // 后退
            1 -> {
                // With no current fragment the tap does nothing; a non-null fragment must be a
                // BrowserFragment, or the cast throws.
                val fragment = activity.fragmentHolder.current()
                if (fragment != null) {
                    (fragment as BrowserFragment).goBack()
                }
            }
            // 前进
            2 -> {
                val fragment = activity.fragmentHolder.current()
                if (fragment != null) {
                    fragment as BrowserFragment
                    // When the coordinator is GONE, the start page is showing, so the first
                    // forward tap only reveals the existing web content. It records whether
                    // further forward history exists and does not navigate.
                    val notStart = fragment.binding.coordinatorLayout.visibility == View.GONE
                    val forwardEnable = fragment.canGoForwardState
                    val navigated = fragment.coordinatorVisible
                    if (notStart) {
                        fragment.binding.coordinatorLayout.visibility = View.VISIBLE
                        navigated.set(true)
                        fragment.webView?.let {
                            forwardEnable.set(it.canGoForward())
                            fragment.forwardPending = true
                        }
                    } else {
                        // The guard skips goForward when the WebView is not initialized or has no
                        // forward history, so coordinatorVisible and forwardPending stay unchanged.
                        if (fragment.isWebViewInitialized() && fragment.webView!!.canGoForward()) {
                            // This branch is reached only after the guard proves webView is
                            // initialized, so the !! cannot fail here.
                            val webView = fragment.webView!!
                            webView.goForward()
                            navigated.set(true)
                            // canGoForward is read after goForward so that the forward button
                            // state reflects history from the new position.
                            webView.let { forwardEnable.set(it.canGoForward()) }
                            fragment.forwardPending = true
                        }
                    }
                }
            }
            // 菜单：构建并显示BottomSheet菜单
            3 -> {
                // A new MenuBottomSheetBuilder and MenuBottomSheet are built on every tap, so the checked,
                // selected and enabled states below are refreshed from current state each time.
                val builder = MenuBottomSheetBuilder(activity)
                // Item clicks, toggles and the header all report back to the activity, so the
                // menu's reactions are handled there and not in this class.
                builder.setListener(activity)
                    .setToggleListener(activity)
                    .setHeaderListener(activity)
                    .setSkinId(MenuSkins.DEFAULT)
                    .setSpanCount(5)
                    .setOrientation(2)
                    .setIconSize((24 * activity.resources.displayMetrics.density).toInt())
                // 收藏/取消收藏
                builder.addItem(R.id.menu_id_favorites, R.string.menu_item_favorites, R.attr.app_skin_state_menu_icon_favorites)
                builder.addItem(R.id.menu_id_explorer, R.string.menu_item_explorer, R.attr.app_skin_state_menu_icon_explorer)
                // A checkable item whose title switches to the cancel text while checked; the
                // initial selected = true is overwritten by updateChecked below.
                builder.addItem(MenuItem(
                    id = R.id.menu_id_collect,
                    iconRes = R.attr.app_skin_state_menu_icon_collect,
                    titleRes = R.string.menu_item_collect,
                    checkable = true,
                    selected = true,
                    selectedTitleRes = R.string.menu_item_cancel_collect,
                    openSoon = false
                ))
                builder.addItem(R.id.menu_id_dark_mode, R.string.menu_item_dark_mode, R.attr.app_skin_state_menu_icon_dark_mode)
                builder.addItem(R.id.menu_id_refresh, R.string.menu_item_refresh, R.attr.app_skin_state_menu_icon_refresh)
                builder.addItem(R.id.menu_id_exit, R.string.menu_item_exit, R.attr.app_skin_state_menu_icon_exit)

                builder.addItem(R.id.menu_id_no_image, R.string.menu_item_no_image, R.attr.app_skin_state_menu_icon_no_image_mode)
                builder.addToggle(R.id.menu_id_privacy_mode, R.string.menu_item_privacy_mode, R.attr.app_skin_state_menu_icon_privacy_mode)
                builder.addToggle(R.id.menu_id_lock_portrait, R.string.menu_item_lock_portrait, R.attr.app_skin_state_menu_icon_lock_portrait)

                builder.addItem(R.id.menu_id_clear_cache, R.string.menu_item_clear_cache, R.attr.app_skin_state_menu_icon_clear_cache)
                builder.addItem(R.id.menu_id_ua_setting, R.string.menu_item_ua, R.attr.app_skin_state_menu_icon_ua)
                builder.addItem(R.id.menu_id_font, R.string.menu_item_font, R.attr.app_skin_state_menu_icon_font)
                builder.addItem(R.id.menu_id_windows, R.string.menu_item_windows, R.attr.app_skin_state_menu_icon_windows)

                // The sheet is stored on the activity and then read back as menu, so the activity
                // holds the instance that is currently shown.
                activity.menuBottomSheet = MenuBottomSheet(activity, builder)

                val current = activity.fragmentHolder.current()
                val webShow = if (current != null) {
                    current as BrowserFragment
                    // webShow is true only when a page is actually displayed. An uninitialized
                    // WebView or a hidden coordinator (the start page) makes it false.
                    current.isWebViewInitialized() && current.binding.coordinatorLayout.visibility == View.VISIBLE
                } else false
                val menu = activity.menuBottomSheet
                menu.updateChecked(R.id.menu_id_lock_portrait, activity.browserViewModel.lockPortraitState.value)
                // Any non-zero stored no-image mode marks the item as selected; 0 means off.
                menu.updateSelected(R.id.menu_id_no_image, activity.browserViewModel.readImageMode().let { it != 0 })
                menu.updateEnabled(R.id.menu_id_collect, activity.canCollect && webShow)
                // Example: on the start page webShow is false, so the collect item is both
                // disabled and unchecked, even when isCollected is true.
                menu.updateChecked(R.id.menu_id_collect, activity.canCollect && webShow && activity.isCollected)
                menu.updateEnabled(R.id.menu_id_refresh, activity.canCollect && webShow)
                menu.updateEnabled(R.id.menu_id_save_page, activity.canCollect && webShow)
                menu.updateChecked(R.id.menu_id_reader_mode, activity.browserViewModel.readerMode())
                menu.updateChecked(R.id.menu_id_privacy_mode, activity.browserViewModel.isPrivacyMode())
                // 1=始终开启，2=跟随系统夜间模式
                val autoDarkMode = (activity.browserViewModel.darkModeState() == 1 ||
                        (activity.browserViewModel.darkModeState() == 2 && (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES))
                menu.updateSelected(R.id.menu_id_dark_mode, autoDarkMode)
                menu.avatarUrl = activity.userInfo?.avatar
                menu.loginHint = activity.userInfo?.nickname
                // With no user info the header shows a guest: avatar and hint are null and isGuest
                // falls back to true.
                menu.isGuest = activity.userInfo?.isGuest ?: true
                // The sheet is rebuilt for each tap, so scrolling to position 0 before show opens
                // the list at its first item.
                menu.layoutManager.scrollToPosition(0)
                menu.show()
            }
            // 关闭当前Tab
            4 -> activity.closeTab()
            // 刷新
            5 -> {
                val fragment = activity.fragmentHolder.current()
                if (fragment != null) {
                    (fragment as BrowserFragment).refresh()
                }
            }
            // 观看激励视频后弹出去广告确认框
            else -> {
                // Also reached by code 6 through invoke(Any?); route 0 shows the ad-removal
                // confirmation dialog.
                activity.adBridge.startRewardVideo(activity, action = BrowserRouteAction(activity, 0))
            }
        }
    }

    fun invoke(ua: UaSetItem?) {
        // A null item is ignored with no toast, and the user agent is left unchanged.
        if (ua != null) {
            activity.browserViewModel.setUserAgent(ua.id)
            ToastUtils.showMessageToast(activity, "UA已切换到【${ua.name}】")
        }
    }

    fun invoke(param: Int) {
        when (action) {
            // 字体大小
            8 -> {
                Log.i("RocketBrowser","font size update to $param")
                // setFontSize runs in a coroutine tied to the view model's lifetime, so the log
                // line comes before the size is stored.
                activity.browserViewModel.viewModelScope.launch {
                    activity.browserViewModel.setFontSize(param)
                }
            }
            // 无图模式
            else -> {
                // Any code other than 8 that reaches this overload is treated as a no-image mode
                // choice, and the value is passed through as given.
                activity.browserViewModel.setNoImageMode(param)
                ToastUtils.showMessageToast(activity, "已开启无图模式")
            }
        }
    }

    fun invoke(bitmap: Bitmap) {
        // AndroidX requires setReorderingAllowed(true) for addSharedElement transitions to work.
        // addToBackStack lets Back pop the preview. commitAllowingStateLoss also commits after the
        // state is saved, but then the change can be lost on restore.
        activity.supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .addSharedElement(activity.binding.previewImage, activity.binding.previewImage.transitionName)
            .addToBackStack(null)
            .replace(R.id.full_fragment_container, TabPreviewFragment())
            .commitAllowingStateLoss()
    }
}
