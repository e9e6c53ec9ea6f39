/*
 * Implements one Function1 whose behavior is chosen by the integer type fixed at construction.
 * Some types apply QMUI skin attributes to a QMUISkinValueBuilder. Others return Unit or null,
 * test for null, cast the argument, or wrap a Subscriber with Disposables.from. The companion
 * holds shared instances for eleven of these types.
 */
package app.dialog

import com.welveno.yysecretbrowser.R
import core.DerivedResult
import core.ResultSubclass
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import disposable.Disposables
import subscriber.Subscriber

class SkinFunction(@JvmField val type: Int) : Function1<Any?, Any?> {

    companion object {

        @JvmField
        val IGNORE_CALLBACK = SkinFunction(1)
        @JvmField
        val IGNORE_INT = SkinFunction(3)
        @JvmField
        val TAB_BACKGROUND = SkinFunction(8)
        @JvmField
        val SECOND_TAB_BACKGROUND = SkinFunction(9)
        @JvmField
        val THIRD_TAB_BACKGROUND = SkinFunction(10)
        @JvmField
        val CHECKBOX_BUTTON = SkinFunction(12)
        @JvmField
        val IS_NULL = SkinFunction(18)
        @JvmField
        val LINE_IDENTITY = SkinFunction(19)
        @JvmField
        val AS_RESULT_SUBCLASS = SkinFunction(20)
        @JvmField
        val IDENTITY = SkinFunction(22)
        @JvmField
        val FROM_SUBSCRIBER = SkinFunction(24)
    }

    /**
     * Called by invoke for types 2 and 4 through 17, and each branch maps skin attribute names to
     * theme attrs. Type 17 has no branch of its own, so it falls to else and gets only
     * tabBackground, like 2, 8, 9 and 10.
     */
    fun QMUISkinValueBuilder.invoke(): Unit {
        when (type) {
            4 -> {
                this.custom("tabSelectedTextColor", R.attr.app_skin_home_tab_selected_text_color)
                this.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
            7 -> {
                this.custom("tabSelectedTextColor", R.attr.app_skin_primary_text_color)
                this.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
            15 -> {
                this.custom("tabSelectedTextColor", R.attr.app_skin_tab_selected_text_color)
                this.custom("tabTextColor", R.attr.app_skin_item_add_homepage_tab_bg_color)
                this.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
            8, 9, 10, 2 -> {
                this.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
            6 -> {
                this.custom("tabSelectedTextColor", R.attr.app_skin_tab_preview_traceless_tab_color)
                this.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
            12, 13, 14 -> {
                this.custom("button", R.attr.app_skin_state_switch_checkbox)
            }
            5, 11 -> {
                this.custom("background", R.attr.app_skin_custom_snackbar_bg)
            }
            16 -> {
                this.custom("tabBackground", R.attr.app_skin_state_bg_short_cut_tab2)
            }
            else -> {
                this.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }

        }
    }

    // type selects which function body runs
    override fun invoke(p1: Any?): Any? =
        when (type) {
            0, 1, 3 -> { Unit }
            2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 -> {
                (p1 as QMUISkinValueBuilder).invoke()
                Unit
            }
            18 -> { p1 == null }
            // This hard cast throws unless p1 is a non-null String, while types 20 and 21 use safe
            // casts that yield null on a mismatch.
            19 -> { p1 as String }
            20 -> { p1 as? ResultSubclass }
            21 -> { p1 as? DerivedResult }
            22 -> { p1 }
            // Type 24 and every value not listed fall to the last branch, which requires p1 to be
            // a Subscriber.
            23 -> { null }
            else -> { Disposables.from(p1 as Subscriber) }
        }



}
