/*
 * A RangeSeekBar that takes part in QMUI skinning. Four custom keys are mapped to theme attributes
 * by default. On a skin change, handle resolves each key against the default skin manager's
 * current theme. Each resolved value is pushed into the matching seek-bar setter: progress color,
 * step color, the left thumb drawable and tick-mark text color. Any other key goes to the
 * manager's default handling.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.collection.SimpleArrayMap
import com.welveno.yysecretbrowser.R
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider
import com.qmuiteam.qmui.util.QMUIResHelper

/**
 * Unlike SkinCheckBox, only context and attrs are forwarded to the parent, so no default style
 * attribute is passed.
 */
class SkinRangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RangeSeekBar(
    context, attrs
), IQMUISkinDefaultAttrProvider, IQMUISkinHandlerView {

    override fun handle(
        manager: QMUISkinManager,
        type: Int,
        theme: Resources.Theme,
        dynamicAttrs: SimpleArrayMap<String, Int>?
    ) {
        // A null or empty map skips every update, including the default handling in the else
        // branch.
        if (dynamicAttrs != null && !dynamicAttrs.isEmpty()) {
            for (index in 0 until dynamicAttrs.size()) {
                val settingKey = dynamicAttrs.keyAt(index)
                val settingValue = dynamicAttrs.valueAt(index)
                when (settingKey) {
                    KeyProgressColor -> {
                        val progressColor = QMUIResHelper.getAttrColor(
                            QMUISkinManager.defaultInstance(context).currentTheme,
                            settingValue
                        )
                        // The same resolved color is passed for both progress colors, so the two
                        // progress states look the same.
                        this.setProgressColor(
                            progressColor,
                            progressColor
                        )
                    }
                    KeyStepColor -> {
                        this.setStepsColor(
                            QMUIResHelper.getAttrColor(
                                QMUISkinManager.defaultInstance(context).currentTheme, settingValue
                            )
                        )
                    }
                    KeyThumbDrawable -> {
                        // resolveAttribute runs with resolveRefs set to true, so a reference is
                        // followed down to its final resource id.
                        val typedValue = TypedValue()
                        // If the current theme is null, resolveAttribute never runs. The
                        // TypedValue then keeps resourceId 0, and the filter below skips the thumb
                        // update.
                        QMUISkinManager.defaultInstance(context).currentTheme
                            ?.resolveAttribute(settingValue, typedValue, true)
                        typedValue.takeIf { value ->
                            value.resourceId != 0
                        }?.let { value ->
                            leftSeekBar.setThumbDrawableId(value.resourceId)
                        }
                    }
                    KeyMarkTextColor -> {
                        val markColor = QMUIResHelper.getAttrColor(
                            QMUISkinManager.defaultInstance(context).currentTheme,
                            settingValue
                        )
                        // The same color is used for tick-mark text both inside and outside the
                        // selected range.
                        this.setTickMarkTextColor(markColor)
                        this.setTickMarkInRangeTextColor(markColor)
                    }
                    else -> {
                        manager.defaultHandleSkinAttr(this, theme, settingKey, settingValue)
                    }
                }
            }
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int> = DefaultAttrs

    companion object {
        const val KeyProgressColor = "progressColor"
        const val KeyStepColor = "stepColor"
        const val KeyThumbDrawable = "thumbDrawable"
        const val KeyMarkTextColor = "markTextColor"

        /**
         * The initial capacity of 4 matches the four keys put into the map. This one map is shared
         * by every instance.
         */
        private val DefaultAttrs = SimpleArrayMap<String, Int>(4).apply {
            put(KeyProgressColor, R.attr.app_skin_range_seek_bar_progress_color)
            put(KeyStepColor, R.attr.app_skin_range_seek_bar_step_color)
            put(KeyThumbDrawable, R.attr.app_skin_range_seek_bar_thumb_drawable)
            put(KeyMarkTextColor, R.attr.app_skin_range_seek_bar_mark_text_color)
        }
    }
}
