/*
 * Tab layout that restyles itself when the QMUI skin changes. Its default attrs map the tab
 * background, selected text color and text color keys to theme attributes; handle walks the
 * supplied map, applies layout and tab backgrounds at once, gathers both text color attributes so
 * they are set together, and passes unknown keys to the manager's default handling. Drawables and
 * colors are resolved against the skin manager's current theme.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.collection.SimpleArrayMap
import com.welveno.yysecretbrowser.R
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.util.QMUIResHelper
import android.util.Log
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider

/**
 * quick 快捷入口 tablayout
 */
class SkinTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), IQMUISkinDefaultAttrProvider, IQMUISkinHandlerView {

    /**
     * The layout background key is absent from the defaults, so the layout's own background
     * changes only when the supplied attrs carry that key.
     */
    companion object {
        //layout 背景
        const val KeyLayoutBackground = "layoutBackground"
        //tab backgroud
        const val KeyTabBackground = "tabBackground"
        //layout selected tab 文字颜色
        const val KeyTabSelectedTextColor = "tabSelectedTextColor"
        //layout tab 文字颜色
        const val KeyTabTextColor = "tabTextColor"
        // 默认skin attrs
        private val DefaultAttrs = SimpleArrayMap<String, Int>(3).apply {
            put(KeyTabBackground, R.attr.app_skin_state_bg_short_cut_tab)
            put(KeyTabSelectedTextColor, R.attr.app_skin_tab_selected_text_color)
            put(KeyTabTextColor, R.attr.app_skin_tab_text_color)
        }
    }

    /**
     * Resolves against the manager's current theme, not the theme passed to handle.
     */
    private fun updateBackground(skinResID: Int) {
        background = QMUIResHelper.getAttrDrawable(
            context,
            QMUISkinManager.defaultInstance(context).currentTheme,
            skinResID
        )
    }

    private fun updateTabBackground(skinResID: Int) {
        // Only tabs present at this moment are restyled; tabs added later keep their own
        // background until the next skin change.
        for (i in 0 until tabCount) {
            getTabAt(i)?.view?.apply {
                background = QMUIResHelper.getAttrDrawable(
                    this@SkinTabLayout.context,
                    QMUISkinManager.defaultInstance(this@SkinTabLayout.context).currentTheme,
                    skinResID
                )
            }
        }
    }

    private fun updateTabTextColors(normalSkinResID: Int, selectedSkinResID: Int) {
        val normalColor = QMUIResHelper.getAttrColor(QMUISkinManager.defaultInstance(context).currentTheme, normalSkinResID)
        val selectedColor = QMUIResHelper.getAttrColor(QMUISkinManager.defaultInstance(context).currentTheme, selectedSkinResID)
        // Both colors are replaced in one call because setTabTextColors takes the normal and
        // selected color together.
        setTabTextColors(normalColor, selectedColor)
    }

    // 默认 skin attrs
    override fun getDefaultSkinAttrs() = DefaultAttrs

    /**
     * 换肤样式处理
     */
    override fun handle(
        manager: QMUISkinManager,
        skinType: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // Null or empty attrs change nothing.
        if (attrs?.isEmpty() == false) {
            var tabSelectedTextColor = 0
            var tabTextColor = 0
            for (i in 0 until attrs.size()) {
                val key = attrs.keyAt(i)
                val attrIntValue = attrs.valueAt(i)
                when (key) {
                    KeyLayoutBackground -> {
                        updateBackground(attrIntValue)
                    }
                    KeyTabBackground -> {
                        updateTabBackground(attrIntValue)
                    }
                    KeyTabSelectedTextColor -> tabSelectedTextColor = attrIntValue
                    KeyTabTextColor -> tabTextColor = attrIntValue
                    else -> {
                        // Keys this view does not know are handed to the manager's default handler
                        // for this view.
                        manager.defaultHandleSkinAttr(this, theme, key, attrIntValue)
                    }
                }
                Log.d(
                    "SkinTabLayout",
                    "attrs key ${attrs.keyAt(i)}, value ${attrs.valueAt(i)}"
                )
            }
            // An attribute id of 0 counts as missing, so the text colors update only when both
            // keys are present; with just tabTextColor in attrs the colors stay unchanged.
            if (tabSelectedTextColor != 0 && tabTextColor != 0) {
                updateTabTextColors(tabTextColor, tabSelectedTextColor)
            }
        }

    }

}
