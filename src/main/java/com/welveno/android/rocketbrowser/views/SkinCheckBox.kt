/*
 * A CheckBox that takes part in QMUI skinning. getDefaultSkinAttrs tells the skin manager to map
 * the "button" key to a theme attribute. handle then applies each dynamic attribute on a skin
 * change. The button key is resolved to a drawable in the handler itself, and every other key goes
 * to the manager's default handling.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.collection.SimpleArrayMap
import com.welveno.yysecretbrowser.R
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider
import com.qmuiteam.qmui.util.QMUIResHelper

class SkinCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr), IQMUISkinDefaultAttrProvider, IQMUISkinHandlerView {

    override fun handle(
        manager: QMUISkinManager,
        type: Int,
        theme: Resources.Theme,
        dynamicAttrs: SimpleArrayMap<String, Int>?
    ) {
        // If dynamicAttrs is null or empty, nothing is applied at all, not even through
        // defaultHandleSkinAttr.
        if (dynamicAttrs != null && !dynamicAttrs.isEmpty()) {
            for (index in 0 until dynamicAttrs.size()) {
                val settingKey = dynamicAttrs.keyAt(index)
                val settingValue = dynamicAttrs.valueAt(index)
                when (settingKey) {
                    KeyButton -> {
                        // The drawable is resolved from the default skin manager's current theme,
                        // not from the theme argument passed to handle.
                        buttonDrawable = QMUIResHelper.getAttrDrawable(
                            context,
                            QMUISkinManager.defaultInstance(context).currentTheme,
                            settingValue
                        )
                    }
                    else -> {
                        // Keys this class does not know still get applied through the manager's
                        // generic handling.
                        manager.defaultHandleSkinAttr(this, theme, settingKey, settingValue)
                    }
                }
            }
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int> = DefaultAttrs

    companion object {
        const val KeyButton = "button"

        /**
         * This single shared map is returned to every instance, so changing it would change the
         * defaults of all SkinCheckBox views.
         */
        private val DefaultAttrs = SimpleArrayMap<String, Int>(1).apply {
            put(KeyButton, R.attr.app_skin_icon_check_box_blue)
        }
    }
}
