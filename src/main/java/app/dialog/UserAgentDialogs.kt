package app.dialog

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.yysecretbrowser.R
import useragent.UaSetItem

/** The user-agent sheet, the engine icon map and the sheets' cancel bar. */
object UserAgentDialogs {

    /** Search engine id (SearchEngineStore) → its icon; the same map as [engineIcons], [ENGINE_ICONS], [searchEngineIcons]. */
    @JvmField
    val iconMap = SparseIntArray().apply {
        // Keys are SearchEngineStore ids, which are positions in its ENGINES list, so the two must
        // stay in step.
        put(0, R.drawable.icon_engine_baidu)
        put(1, R.drawable.icon_engine_bing)
        put(2, R.drawable.icon_engine_sogou)
        put(3, R.drawable.icon_engine_360)
        put(4, R.drawable.icon_engine_google)
    }

    /**
     * engineIcons, ENGINE_ICONS and searchEngineIcons are the same instance as iconMap, so a
     * change through one shows in all.
     */
    @JvmField
    val engineIcons = iconMap

    @JvmField
    val ENGINE_ICONS = iconMap

    @JvmField
    val searchEngineIcons = iconMap

    /** A sheet footer with one cancel button. */
    @JvmStatic
    fun createCancelBinding(context: Context): LayoutBottomSheetCancelBinding =
        LayoutBottomSheetCancelBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_cancel, null, false))

    /** The user-agent picker over [items]; sure hands the picked item to [callback]. */
    @JvmStatic
    fun userAgentSheet(context: Context, items: List<UaSetItem>, callback: (UaSetItem?) -> Unit): UaBottomSheet =
        UaBottomSheet(context, items, callback)
}
