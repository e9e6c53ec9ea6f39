/*
 * Handles results from the browser's bottom sheets: one instance is bound to a dialog type and
 * works as a two-argument function. invoke(Any?, Any?) casts the arguments according to that type
 * and forwards them to the single-choice overload (cache clearing or no-image mode) or to the
 * checkbox overload, which clears each selected kind of browsing data. Each path dismisses its
 * sheet once it is handled, except when the checkbox list is empty.
 */
package app.browser.action

import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.yysecretbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import dialogs.CheckboxItem
import kotlinx.coroutines.launch
import com.welveno.android.rocketbrowser.util.ToastUtils

/**
 * 浏览器对话框处理器
 *
 * 统一处理BrowserActivity中各种BottomSheet回调，
 * 按dialogType类型分发处理用户操作。
 *
 * @param activity BrowserActivity宿主Activity
 * @param dialogType 对话框类型（0=缓存清理选项, 1=无图模式, 其他=清理数据项）
 */
class BrowserDialogHandler(
    private val activity: BrowserActivity,
    private val dialogType: Int
) : (Any?, Any?) -> Unit {

    /**
     * Types 0 and 1 expect the sheet and a numeric index; every other type expects a
     * CheckboxBottomSheet with its checked items.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (dialogType) {
            0, 1 -> invoke(p1 as QMUIBottomSheet, (p2 as Number).toInt())
            else -> {
                // The cast to List<CheckboxItem> is unchecked, so a list with other elements fails
                // only when an item is read.
                @Suppress("UNCHECKED_CAST")
                invoke(p1 as CheckboxBottomSheet, p2 as List<CheckboxItem>)
            }
        }
    }

    /** 单选BottomSheet选中index后回调 */
    fun invoke(dialog: QMUIBottomSheet, index: Int) {
        when (dialogType) {
            // 缓存清理
            0 -> {
                // Clearing runs in a view-model coroutine, and the sheet is dismissed right away
                // without waiting for it to finish.
                activity.browserViewModel.viewModelScope.launch {
                    activity.browserViewModel.clearCacheSelection(index)
                }
                dialog.dismiss()
            }
            // 无图模式 BottomSheet
            else -> {
                // setNoImageMode stores the chosen index as mode index + 1 (0 means off).
                activity.browserViewModel.setNoImageMode(index)
                ToastUtils.showMessageToast(activity, "已开启无图模式")
                dialog.dismiss()
            }
        }
    }

    fun invoke(dialog: CheckboxBottomSheet, checkedItems: List<CheckboxItem>) {
        // With nothing checked, only the hint toast appears and the sheet stays open so the user
        // can choose.
        if (checkedItems.isEmpty()) {
            ToastUtils.showMessageToast(activity, "请选择清理项")
        } else {
            // Items are handled one by one in list order. An id not listed below is skipped, and a
            // duplicate id runs its clearing again.
            checkedItems.forEach {
                // 根据选项id执行不同操作
                when (it.id) {
                    // History is cleared in a coroutine, so the "cleared" toast below can appear
                    // before the work completes.
                    R.id.action_clear_history -> activity.browserViewModel.viewModelScope.launch {
                        activity.browserViewModel.clearHistory()
                    }
                    R.id.action_clear_storage -> WebStorage.getInstance().deleteAllData()
                    R.id.action_clear_account -> {
                        // Both HTTP auth credentials and saved site passwords are wiped from the
                        // WebView database.
                        WebViewDatabase.getInstance(activity).clearHttpAuthUsernamePassword()
                        WebViewDatabase.getInstance(activity).clearUsernamePassword()
                    }
                    // A null callback means the result of the asynchronous cookie removal is not
                    // observed.
                    R.id.action_clear_cookie -> CookieManager.getInstance().removeAllCookies(null)
                    R.id.action_clear_form -> {
                        // Form data is cleared in two places: the WebView's own form database, and
                        // the app's store through the view model.
                        WebViewDatabase.getInstance(activity).clearFormData()
                        activity.browserViewModel.viewModelScope.launch {
                            activity.browserViewModel.clearFormData()
                        }
                    }
                    R.id.action_clear_geo_permission -> GeolocationPermissions.getInstance().clearAll()
                }
            }
            ToastUtils.showMessageToast(activity, "已清除")
            dialog.dismiss()
        }
    }
}
