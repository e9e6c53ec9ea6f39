/*
 * Carries out one follow-up step selected by an integer route, as a no-argument function that can
 * be passed where a callback is expected, for example to the reward-video flow or a confirmation
 * dialog. Routes cover the ad-removal dialog, state reset, the all-files storage permission and
 * the file manager, ad clearing, interstitial ads and leaving the activity. Work on the view
 * models is launched in their coroutine scopes and is not awaited.
 */
package app.browser.action

import DefaultCallbacks
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.yysecretbrowser.R
import dialog.ConfirmDialogs
import dialog.DialogCallbacks
import kotlinx.coroutines.launch
import android.util.Log
import com.welveno.android.rocketbrowser.util.ToastUtils

/**
 * 浏览器路由动作处理器
 *
 * 按route类型分发执行。
 *
 * @param activity BrowserActivity宿主Activity
 * @param route 路由类型（0=去广告确认弹窗, 1/2=重置状态, 3=检查文件权限并打开文件管理, 4=申请存储权限, 5=去广告成功, 6=加载插屏广告, 7=展示插屏广告, else=退出）
 */
class BrowserRouteAction(
    private val activity: BrowserActivity,
    private val route: Int
) : () -> Unit {

    /**
     * Any route number not listed here, including negative ones, falls to else and finishes the
     * activity.
     */
    override fun invoke() {
        when (route) {
            // 去广告确认弹窗
            0 -> ConfirmDialogs.show(
                activity,
                R.layout.dialog_ad_block_confirm,
                BrowserClickHandler(activity, 16),
                DialogCallbacks.cancel,
                DefaultCallbacks.dismiss
            )
            1 -> activity.resetState()
            2 -> activity.resetState()
            //申请存储权限 是否成功
            3 -> {
                Log.i("Splash", "Resume Activity after HotLauncher")
                // isExternalStorageManager exists from API 30 (R). Below that level, or without
                // the permission, only the hint toast is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                    activity.startActivity(Intent(activity, ExplorerMainActivity::class.java))
                } else {
                    ToastUtils.showMessageToast(
                        activity,
                        "需要开启管理所有文件权限，才能更好的使用文件管理"
                    )
                }
            }
            //申请存储权限
            4 -> {
                val intent = Intent()
                // The package Uri opens the all-files access screen for this app alone. The
                // outcome is delivered through manageStorageLauncher.
                intent.action = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.manageStorageLauncher.launch(intent)
            }
            // 去广告成功
            5 -> {
                ToastUtils.showMessageToast(
                    activity,
                    "广告去除成功，次日生效"
                )
                // The toast appears first, and the ad state is cleared afterwards in a coroutine.
                activity.browserViewModel.viewModelScope.launch {
                    activity.browserViewModel.clearAdState()
                }
            }
            // 加载插屏广告
            6 -> {
                activity.interstitialViewModel.viewModelScope.launch {
                    activity.interstitialViewModel.loadInterstitial()
                }
            }
            // 展示插屏广告
            7 -> {
                activity.interstitialViewModel.viewModelScope.launch {
                    activity.interstitialViewModel.showInterstitial()
                }
                // refresh runs right after the coroutine is launched, without waiting for
                // showInterstitial to finish.
                activity.adHolder.refresh()
            }
            // 退出
            else -> {
                // Any requested orientation lock is cleared before the activity finishes.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                activity.finish()
            }
        }
    }
}
