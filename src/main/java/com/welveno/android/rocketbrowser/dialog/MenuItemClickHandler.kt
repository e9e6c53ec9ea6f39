/*
 * Routes a tap on one bottom-sheet menu entry to the browser action that matches the entry's id.
 * The handler is a (View) -> Unit function object holding the host, the open menu sheet and the
 * tapped item. invoke narrows the host to BrowserActivity, then branches on menuItem.id. Most
 * branches open a screen or secondary sheet, or act on the current tab, and then dismiss the menu
 * sheet. Choices made in secondary sheets reach the activity through BrowserDialogHandler or
 * BrowserClickHandler objects, each built with an integer selector.
 */
package com.welveno.android.rocketbrowser.dialog

import app.browser.action.BrowserClickHandler
import app.browser.action.BrowserDialogHandler
import app.browser.action.PermissionCallback
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import menu.MenuBottomSheetBuilder
import menu.MenuSheetItem
import permission.PermissionRequest
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.welveno.yysecretbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import extensions.setOnClick
import permission.permissionTipDialog
import launcher.FileLauncher
import app.dialog.CheckboxSheetBuilder
import app.dialog.OnMenuItemCheckedListener
import app.dialog.MenuItem
import app.dialog.SheetBindingListener
import app.dialog.SheetCancelListener
import app.dialog.SheetConfirmListener
import app.dialog.UserAgentDialogs
import com.welveno.android.rocketbrowser.util.ToastUtils

/**
 * 菜单项点击处理器
 */
class MenuItemClickHandler(
    private val activity: OnMenuItemCheckedListener?,
    private val menuSheet: MenuBottomSheet,
    private val menuItem: MenuItem,
    private val viewHolder: MenuAdapter.MenuItemNormalViewHolder
) : (View) -> Unit {

    /**
     * Runs once per tap, on the click listener's thread, and returns nothing; every effect is a
     * screen change, a dialog or a view-model call.
     */
    override fun invoke(view: View) {
        // With no host there is nothing to launch from, so the tap is ignored and the menu sheet
        // stays open.
        activity ?: return
        // This bare cast smart-casts activity to BrowserActivity for the rest of the method; a
        // host of any other type throws ClassCastException here.
        activity as BrowserActivity

        // An id with no branch below does nothing and leaves the menu sheet open.
        when (menuItem.id) {
            R.id.menu_id_favorites -> {
                val intent = Intent(activity, FavoritesActivity::class.java)
                activity.startActivity(intent)
                menuSheet.dismiss()
            }
            R.id.menu_id_history -> {
                // History goes through FileLauncher with selector 1 rather than a direct Intent
                // like favorites.
                FileLauncher.openFavorites(1, activity)
                menuSheet.dismiss()
            }

            R.id.menu_id_set -> {
                val intent = Intent(activity, SettingActivity::class.java)
                activity.startActivity(intent)
                menuSheet.dismiss()
            }

            R.id.menu_id_download -> {}
            R.id.menu_id_book -> {}
            R.id.menu_id_video -> {}

            R.id.menu_id_explorer -> {
                // The menu sheet is dismissed first, so only the permission tip and the system
                // prompt stay on screen.
                menuSheet.dismiss()
                // From API 33, storage access is split into the granular READ_MEDIA_* permissions;
                // older releases request WRITE_EXTERNAL_STORAGE instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val dialog = permissionTipDialog(
                        activity,
                        "媒体文件权限",
                        "获取读写权限是为了实现文件管理等功能"
                    )

                    // Storing the tip on the activity's permissionDialog field keeps it reachable
                    // after this method returns.
                    activity.permissionDialog = dialog
                    dialog.show()

                    // Both branches use request code 27; they differ only in the permission list,
                    // the rationale argument (12 or 13) and the callback selector (1 or 2).
                    val permissionRequest = PermissionRequest(activity, 27).permissions(
                        "android.permission.READ_MEDIA_AUDIO",
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO"
                    )
                    permissionRequest.explainCallback = StoragePermissionRationale(12)
                    permissionRequest.start(PermissionCallback(activity, 1))

                } else {
                    val dialog = permissionTipDialog(
                        activity,
                        "文件读写权限",
                        "获取读写权限是为了实现文件管理等功能"
                    )

                    activity.permissionDialog = dialog
                    dialog.show()
                    val permissionRequest = PermissionRequest(activity, 27).permissions(
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    permissionRequest.explainCallback = StoragePermissionRationale(13)
                    permissionRequest.start(PermissionCallback(activity, 2))
                }
            }

            // A missing current tab skips the reload, but the sheet is still dismissed; a tab that
            // is not a BrowserFragment fails the cast.
            R.id.menu_id_refresh -> {
                activity.tabManager().currentTab()?.let {
                    (it as BrowserFragment).reload()
                }
                menuSheet.dismiss()
            }

            // Finishing the activity ends the screen, so the sheet is not dismissed separately.
            R.id.menu_id_exit -> { activity.finish() }

            R.id.menu_id_dark_mode -> {
                // The stored mode becomes checkedIndex directly, so its values follow the item
                // order added below: 0 default, 1 force dark, 2 follow system; for example, mode 2
                // puts the right mark on follow system.
                val mode: Int = activity.viewModel().darkMode()
                val listener = BrowserDialogHandler(activity, 0)
                // The footer is inflated with no parent and no attach because the builder adds it
                // to the sheet itself.
                val binding = LayoutBottomSheetConfirmBinding.bind(
                    LayoutInflater.from(activity).inflate(R.layout.layout_bottom_sheet_confirm, null, false)
                )
                val builder = MenuBottomSheetBuilder(activity, true)
                builder.checkedIndex = mode
                builder.skinManager = QMUISkinManager.defaultInstance(activity)
                val title: CharSequence = activity.getResources().getText(R.string.title_dark_mode)
                builder.title = title
                builder.addCancelButton = true

                val item1: CharSequence = activity.getResources().getText(R.string.dark_mode_default)
                val defaultItem = MenuSheetItem(null, item1)
                defaultItem.skinIconAttr = R.attr.app_skin_icon_dark_mode_off
                val items = builder.items
                items.add(defaultItem)
                val item2: CharSequence = activity.getResources().getText(R.string.dark_mode_force_dark)
                val forceDarkItem = MenuSheetItem(null, item2)
                forceDarkItem.skinIconAttr = R.attr.app_skin_icon_dark_mode_on
                items.add(forceDarkItem)
                val item3: CharSequence = activity.getResources().getText(R.string.dark_mode_follow_system)
                val followSystemItem = MenuSheetItem(null, item3)
                followSystemItem.skinIconAttr = R.attr.app_skin_icon_dark_mode_auto
                items.add(followSystemItem)
                builder.needRightMark = true
                builder.addFooterView(binding.root)
                // Item taps only go to the footer binding; nothing is applied until the Sure
                // button runs SheetConfirmListener with BrowserDialogHandler selector 0.
                builder.onItemClickListener = SheetBindingListener(binding, 1)
                val sheet = builder.build()
                // Button listeners are set after build() because they need the built sheet
                // instance to close it.
                binding.btnCancel.setOnClick(SheetCancelListener(sheet, 0))
                binding.btnSure.setOnClick(SheetConfirmListener(binding, listener, sheet, 0))
                sheet.show()
                menuSheet.dismiss()
            }
            R.id.menu_id_no_image -> {
                val mode: Int = activity.viewModel().imageMode()

                // 未开启无图模式时弹出选择，否则直接关闭
                if (mode == 0) {
                    val listener = BrowserDialogHandler(activity, 1)
                    val checkedIndex = if (mode == 2) {
                        1
                    } else {
                        0
                    }
                    val binding = LayoutBottomSheetConfirmBinding.bind(
                        LayoutInflater.from(activity).inflate(R.layout.layout_bottom_sheet_confirm, null, false)
                    )
                    val builder = MenuBottomSheetBuilder(activity, true)
                    builder.checkedIndex = checkedIndex
                    builder.skinManager = QMUISkinManager.defaultInstance(activity)
                    val title: CharSequence = activity.getResources().getText(R.string.title_image_mode)
                    builder.title = title
                    builder.addCancelButton = true

                    val item1: String = activity.getResources().getString(R.string.image_mode_auto)
                    // Items are added in order, so index 0 is auto and index 1 is block.
                    builder.addItem(item1)
                    val item2: String = activity.getResources().getString(R.string.image_mode_block)
                    builder.addItem(item2)
                    builder.needRightMark = true
                    builder.addFooterView(binding.root)
                    builder.onItemClickListener = SheetBindingListener(binding, 0)
                    val sheet = builder.build()
                    binding.btnCancel.setOnClick(SheetCancelListener(sheet, 3))
                    // Confirmation goes through SheetConfirmListener with BrowserDialogHandler
                    // selector 1, which pairs this sheet with the image-mode handling.
                    binding.btnSure.setOnClick(SheetConfirmListener(binding, listener, sheet, 1))
                    sheet.show()
                } else {
                    activity.viewModel().setImageMode(0)
                    ToastUtils.showMessageToast(activity, "已关闭无图模式")
                }
                // Reached from both image-mode paths, so the menu sheet closes whether a chooser
                // opened or the mode was reset.
                menuSheet.dismiss()
            }
            R.id.menu_id_translate -> {}

            R.id.menu_id_clear_cache -> {
                // Each option pairs a label with an action id, which identifies the checked
                // choices to the listener, BrowserDialogHandler selector 2.
                val builder = CheckboxSheetBuilder(activity).apply {
                    title = activity.resources.getString(R.string.menu_item_clear_cache)
                    addOption(activity.resources.getString(R.string.text_clear_history), R.id.action_clear_history)
                    addOption(activity.resources.getString(R.string.text_clear_storage), R.id.action_clear_storage)
                    addOption(activity.resources.getString(R.string.text_clear_cookie), R.id.action_clear_cookie)
                    addOption(activity.resources.getString(R.string.text_clear_form), R.id.action_clear_form)
                    addOption(activity.resources.getString(R.string.text_clear_geo), R.id.action_clear_geo_permission)
                    listener = BrowserDialogHandler(activity, 2)
                }
                // The sheet is built from the builder's own context and options, so every option
                // added above appears in it.
                CheckboxBottomSheet(builder.context, builder).show()
                menuSheet.dismiss()
            }
            R.id.menu_id_ua_setting -> {
                // The user-agent sheet lists the view model's current agents and reports the
                // choice through BrowserClickHandler selector 15.
                UserAgentDialogs.userAgentSheet(
                    activity,
                    activity.viewModel().userAgents(),
                    BrowserClickHandler(activity, 15)
                ).show()
                menuSheet.dismiss()
            }
            R.id.menu_id_page_find -> {}
            R.id.menu_id_color_pick -> {}
            R.id.menu_id_screenshot -> {}
            R.id.menu_id_save_page -> {}
            R.id.menu_id_font -> {
                val dialog = FontSizeBottomSheet(
                    activity,
                    BrowserClickHandler(activity, 8)
                )
                // The seek bar is set to the stored font size before show(), so the slider opens
                // at the current value rather than its default.
                dialog.binding.fontSizeSeekBar.setProgress(activity.viewModel().fontSize())
                dialog.show()
                menuSheet.dismiss()
            }
            R.id.menu_id_report -> {}
            R.id.menu_id_windows -> {
                // The window switcher is shown by the activity; the menu sheet is then dismissed
                // so it does not cover it.
                activity.showWindows()
                menuSheet.dismiss()
            }
        }
    }
}
